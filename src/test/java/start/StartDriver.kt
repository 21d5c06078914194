package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowDialog
import testsupport.startLocalServer
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command's driver (README, "Start"): the app from App.onCreate (the manifest's
 * application, which Robolectric creates) and TvLaunchActivity, against the server stand-in on
 * 127.0.0.1:80. It does the host's part only: it starts the activities the app asks for, finishes
 * those the app finishes, and hands each input line to the resumed activity, a key name (UP, DOWN,
 * LEFT, RIGHT, OK, BACK, or any KeyEvent name such as DPAD_CENTER or KEYCODE_MENU) or
 * "text SOMETHING". After the launch and after each line it prints the resumed activity, the visible
 * texts and the focused view. Lines come from the file named by -Dstart.input (the start script
 * hands it a pipe fed from standard input); without it the test is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class StartDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun run() {
        val input = System.getProperty("start.input")
        assumeTrue("run through the start command", !input.isNullOrEmpty())
        // Opened first: the start script's writer waits on the pipe until it is.
        val reader = BufferedReader(InputStreamReader(File(input!!).inputStream()))
        val app: Application = RuntimeEnvironment.getApplication()
        addAacDecoder()
        val server = startLocalServer(app, Paths.get(System.getProperty("start.data", "stubs/server/data")))
        try {
            println("application: ${app.javaClass.name}")
            val launcher = try {
                Class.forName("tv.obteza.tv.presentation.launch.TvLaunchActivity")
            } catch (missing: ClassNotFoundException) {
                println("TvLaunchActivity is not in the build yet (not-compiled.txt)")
                return
            }
            launch(Intent(Intent.ACTION_MAIN).setClassName(app, launcher.name).addCategory("android.intent.category.LEANBACK_LAUNCHER"))
            settle()
            report()
            reader.useLines { lines ->
                for (raw in lines) {
                    val line = raw.trim()
                    if (line.isEmpty()) continue
                    if (line == "quit" || line == "exit") break
                    val top = stack.lastOrNull()?.get()
                    if (top == null) {
                        println("> $line: no activity")
                        continue
                    }
                    println("> $line")
                    if (line.startsWith("text ")) type(top, line.removePrefix("text ")) else press(top, line)
                    settle()
                    report()
                    if (stack.isEmpty()) break
                }
            }
        } finally {
            reader.close()
            server.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        val name = intent.component?.className ?: run {
            println("(not started, no component: $intent)")
            return
        }
        val cls = try {
            Class.forName(name) as Class<out Activity>
        } catch (missing: ClassNotFoundException) {
            println("(not started, not in the build: $name)")
            return
        }
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(controller)
        try {
            controller.setup()
        } catch (failure: Throwable) {
            println("(${cls.simpleName} failed to start: $failure)")
            failure.printStackTrace(System.out)
            stack.remove(controller)
        }
    }

    /** Runs the main looper while background work finishes, starting and finishing activities as asked. */
    private fun settle() {
        val app = RuntimeEnvironment.getApplication()
        var quiet = 0
        while (quiet < 10) {
            // The host's clock follows the real one, so that the player's threads and the app's timers run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Robolectric hands the started intents back last first; they start in their own order.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            started.forEach { launch(it) }
            var changed = started.isNotEmpty()
            val finished = stack.filter { it.get().isFinishing }
            for (controller in finished) {
                stack.remove(controller)
                controller.pause().stop().destroy()
                changed = true
            }
            if (finished.isNotEmpty()) stack.lastOrNull()?.let { if (!it.get().isFinishing) it.start().resume() }
            if (changed) quiet = 0 else quiet++
            Thread.sleep(100)
        }
    }

    private fun press(activity: Activity, name: String) {
        val code = when (name.uppercase()) {
            "UP" -> KeyEvent.KEYCODE_DPAD_UP
            "DOWN" -> KeyEvent.KEYCODE_DPAD_DOWN
            "LEFT" -> KeyEvent.KEYCODE_DPAD_LEFT
            "RIGHT" -> KeyEvent.KEYCODE_DPAD_RIGHT
            "OK", "CENTER" -> KeyEvent.KEYCODE_DPAD_CENTER
            "ENTER" -> KeyEvent.KEYCODE_ENTER
            "BACK" -> KeyEvent.KEYCODE_BACK
            else -> KeyEvent.keyCodeFromString(name.uppercase().let { if (it.startsWith("KEYCODE_")) it else "KEYCODE_$it" })
        }
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            println("(unknown key $name)")
            return
        }
        val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        // As the framework's view root does for an unhandled D-pad key: focus moves that way.
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return
        }
        if (!handled) activity.currentFocus?.focusSearch(direction)?.requestFocus(direction)
    }

    private fun type(activity: Activity, text: String) {
        val focused = activity.currentFocus
        if (focused is EditText) {
            focused.append(text)
            return
        }
        val events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()) ?: return
        for (event in events) activity.dispatchKeyEvent(event)
    }

    private fun report() {
        val top = stack.lastOrNull()?.get()
        if (top == null) {
            println("activity: none (the app finished)")
            return
        }
        println("activity: ${top.javaClass.name}")
        val texts = ArrayList<String>()
        collect(top.window.decorView, texts)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) dialog.window?.decorView?.let { collect(it, texts) }
        println("texts: " + texts.joinToString(" | "))
        val focused = dialog?.takeIf { it.isShowing }?.currentFocus ?: top.currentFocus
        println("focus: " + (focused?.let { describe(it) } ?: "none"))
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim()
            if (!text.isNullOrEmpty()) out.add(text.replace('\n', ' '))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            "0x" + Integer.toHexString(view.id)
        } else null
        val text = (view as? TextView)?.text?.toString()?.let { " \"$it\"" } ?: ""
        return view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text
    }
}

/**
 * The host's part of playback (a device's codec list, which Robolectric leaves empty): an AAC decoder
 * that turns each of the stand-in's silent ADTS frames into its 1024 silent PCM frames (16-bit stereo).
 */
fun addAacDecoder() {
    val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
    val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setProfileLevels(arrayOf()).build()
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.aac.decoder").setCapabilities(capabilities).build())
    ShadowMediaCodec.addDecoder("host.aac.decoder", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output ->
        input.position(input.limit())
        output.put(ByteArray(1024 * 4))
    })
}
