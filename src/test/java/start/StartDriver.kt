package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.common.GoogleApiAvailabilityLight
import extensions.downloadsDir
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowViewRootImpl
import testsupport.startLocalServer
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command's driver (README, "Start"): the app from App.onCreate (the manifest's
 * application, which Robolectric creates) and TvLaunchActivity, against the server stand-in on
 * 127.0.0.1:80. It plays the device's part only: the activity stack (results, cleared tasks, the
 * lower activities of startActivities created when returned to), window focus out of touch mode,
 * keys through the focused window's view root, Play services with an account picker, free space,
 * an AAC decoder; and the other programs' acts of the host lines (search, open, cast, download).
 * Each input line is a key name (UP, DOWN, LEFT, RIGHT, OK, BACK, or any KeyEvent name such as
 * DPAD_CENTER or KEYCODE_MENU), "text SOMETHING", or a host line. After the launch and after each
 * line it prints the resumed activity, the visible texts and the focused view. Lines come from the
 * file named by -Dstart.input (the start script hands it a pipe fed from standard input); without
 * it the test is skipped.
 */
@RunWith(RobolectricTestRunner::class)
class StartDriver {
    /** An activity of the task: [controller] is null until a lower activity of startActivities is returned to. */
    private class Entry(val intent: Intent, val name: String, val caller: Activity?, val requestCode: Int) {
        var controller: ActivityController<out Activity>? = null
        var resumed = false
    }

    private val stack = ArrayList<Entry>()
    private val app: Application = RuntimeEnvironment.getApplication()
    private var focusedDialog: android.app.Dialog? = null

    @Test
    fun run() {
        val input = System.getProperty("start.input")
        assumeTrue("run through the start command", !input.isNullOrEmpty())
        // Opened first: the start script's writer waits on the pipe until it is.
        val reader = BufferedReader(InputStreamReader(File(input!!).inputStream()))
        addAacDecoder()
        addDevice()
        val server = startLocalServer(app, Paths.get(System.getProperty("start.data", "stubs/server/data")))
        try {
            println("application: ${app.javaClass.name}")
            launch(listOf(Intent(Intent.ACTION_MAIN).setClassName(app, LAUNCHER).addCategory("android.intent.category.LEANBACK_LAUNCHER")), -1)
            settle()
            report()
            // The device runs on while the next line is awaited: the lines come from another thread.
            val lines = java.util.concurrent.LinkedBlockingQueue<String>()
            Thread { reader.useLines { all -> all.forEach(lines::put) }; lines.put("quit") }.apply { isDaemon = true }.start()
            while (true) {
                val line = lines.poll()?.trim()
                if (line == null) {
                    step()
                    continue
                }
                if (line.isEmpty()) continue
                if (line == "quit" || line == "exit") break
                println("> $line")
                val word = line.substringBefore(' ')
                val rest = line.substringAfter(' ', "")
                when (word) {
                    "search" -> search(rest)
                    "open" -> launch(listOf(Intent(Intent.ACTION_VIEW, Uri.parse(rest)).setClassName(app, LAUNCHER)), -1)
                    "cast" -> cast(rest)
                    "download" -> WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(DownloadEpisodeWorker::class.java)
                        .setInputData(Data.Builder().putString("DATA", rest).build()).build())
                    else -> {
                        if (resumed() == null) {
                            println("(no activity)")
                            continue
                        }
                        if (word == "text") type(rest) else press(line)
                    }
                }
                settle()
                report()
                if (stack.isEmpty() && word != "search") break
            }
        } finally {
            reader.close()
            server.stop()
        }
    }

    /**
     * The device's parts that Robolectric leaves out: windows out of touch mode, Play services and the
     * Play Store at the version the app asks for, signed with the certificate that Play services' client
     * library checks (its first), and room for downloads.
     */
    private fun addDevice() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val google = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(google))
            @Suppress("DEPRECATION")
            versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
        ShadowStatFs.registerStats(app.downloadsDir(), 1 shl 20, 1 shl 20, 1 shl 20)
    }

    private fun resumed(): Activity? = stack.lastOrNull()?.controller?.get()

    /** Starts [intents] as one call of the app: the top one is created, the lower ones when returned to. */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intents: List<Intent>, requestCode: Int) {
        val caller = resumed()
        for (intent in intents) {
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                // A cleared task: every activity in it ends.
                stack.asReversed().forEach { end(it) }
                stack.clear()
            }
            if (intent.component?.className == SIGN_IN) {
                pickAccount(caller, intent)
                continue
            }
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            if (name == null) {
                println("(not started, no activity for $intent)")
                continue
            }
            try {
                Class.forName(name) as Class<out Activity>
            } catch (missing: ClassNotFoundException) {
                println("(not started, not in the build: $name)")
                continue
            }
            stack.add(Entry(intent, name, caller, requestCode))
        }
        val top = stack.lastOrNull() ?: return
        if (top.controller != null) return
        stack.dropLast(1).lastOrNull()?.takeIf { it.resumed }?.let { below ->
            below.controller!!.windowFocusChanged(false).pause().stop()
            below.resumed = false
        }
        create(top)
    }

    @Suppress("UNCHECKED_CAST")
    private fun create(entry: Entry) {
        val cls = Class.forName(entry.name) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, Intent(entry.intent).setClassName(app, entry.name))
        entry.controller = controller
        try {
            controller.setup()
            controller.windowFocusChanged(true)
            entry.resumed = true
        } catch (failure: Throwable) {
            println("(${cls.simpleName} failed to start: $failure)")
            failure.printStackTrace(System.out)
            stack.remove(entry)
        }
    }

    private fun end(entry: Entry) {
        val controller = entry.controller ?: return
        val activity = controller.get()
        if (!activity.isFinishing) activity.finish()
        try {
            if (entry.resumed) controller.windowFocusChanged(false).pause()
            entry.resumed = false
            controller.stop().destroy()
        } catch (failure: Throwable) {
            println("(${activity.javaClass.simpleName} failed to end: $failure)")
        }
    }

    /** The device's account picker: it answers with the stand-in's Google user (users.json, google_id). */
    private fun pickAccount(caller: Activity?, intent: Intent) {
        caller ?: return
        val account = GoogleSignInAccount.zaa(GOOGLE_ID, null, null, null, null, null, null, 0L, GOOGLE_ID, emptySet<com.google.android.gms.common.api.Scope>())
        println("(account picker: $GOOGLE_ID)")
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** Runs the main looper while background work finishes, starting and finishing activities as asked. */
    private fun settle() {
        var quiet = 0
        while (quiet < 10) if (step()) quiet = 0 else quiet++
    }

    /** 100 ms of the device: the main looper runs, the activities the app started start, those it finished end; true if any did. */
    private fun step(): Boolean {
        // The host's clock follows the real one, so that the player's threads and the app's timers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var changed = false
        val top = resumed()
        if (top != null) {
            // Robolectric hands the started intents back last first; they start in their own order.
            val started = generateSequence { shadowOf(top).nextStartedActivityForResult }.toList().asReversed()
            while (shadowOf(app).nextStartedActivity != null) continue
            if (started.isNotEmpty()) {
                changed = true
                // startActivities hands its intents over at once, a plain start one at a time.
                started.groupBy { it.requestCode }.forEach { (code, group) -> launch(group.map { it.intent }, code) }
            }
        }
        for (entry in stack.filter { it.controller?.get()?.isFinishing == true }) {
            changed = true
            val wasTop = entry === stack.last()
            stack.remove(entry)
            end(entry)
            if (wasTop) returnTo(entry, entry.controller!!.get())
        }
        Thread.sleep(100)
        return changed
    }

    /** After [entry] finished: the activity below comes back (created now if it was not yet), with the result it asked for. */
    private fun returnTo(entry: Entry, finished: Activity) {
        val below = stack.lastOrNull() ?: return
        val controller = below.controller
        if (controller == null) {
            create(below)
            return
        }
        if (controller.get().isFinishing) return
        if (below.resumed) return
        controller.restart()
        val caller = entry.caller
        if (entry.requestCode >= 0 && caller != null && stack.any { it.controller?.get() === caller }) {
            shadowOf(caller).receiveResult(entry.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        }
        controller.resume().windowFocusChanged(true)
        below.resumed = true
    }

    /** The window that takes keys: a showing dialog's, else the resumed activity's. */
    private fun window(): View? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) {
            val root = dialog.window!!.decorView
            if (focusedDialog !== dialog) {
                focusedDialog = dialog
                Shadow.extract<ShadowViewRootImpl>(root.viewRootImpl).callWindowFocusChanged(true)
            }
            return root
        }
        return resumed()?.window?.decorView
    }

    /** Sends [events] through the focused window's view root, as the device's input does. */
    private fun send(events: List<KeyEvent>) {
        for (event in events) {
            val root = window()?.viewRootImpl ?: return
            root.dispatchInputEvent(KeyEvent(event.downTime, event.eventTime, event.action, event.keyCode, event.repeatCount, event.metaState,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, event.flags, InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun press(name: String) {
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
        val now = SystemClock.uptimeMillis()
        send(listOf(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0), KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0)))
    }

    private fun type(text: String) {
        send(KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())?.toList() ?: return)
    }

    /** The TV's global search: it queries the app's search provider with the text, as TvSearchMediaProvider reads it. */
    private fun search(text: String) {
        try {
            app.contentResolver.query(Uri.parse("content://tv.obteza.tv.provider/search"), null, null, arrayOf(text), null)?.use { rows ->
                println("rows: ${rows.count}")
                while (rows.moveToNext()) println("row: " + rows.columnNames.indices.joinToString(" | ") { "${rows.getColumnName(it)}=${rows.getString(it)}" })
            }
        } catch (refused: Exception) {
            println("search refused: $refused")
        }
    }

    /** A Cast sender: a JSON load request (the Cast Connect load intent), or PLAY, PAUSE or SEEK SECONDS to the player's media callback. */
    private fun cast(what: String) {
        if (what.startsWith("{")) {
            launch(listOf(Intent("com.google.android.gms.cast.tv.action.LOAD").setClassName(app, CAST_LAUNCH)
                .putExtra("com.google.android.gms.cast.tv.extra.LOAD_REQUEST_DATA", what)), -1)
            return
        }
        val command = what.substringBefore(' ').uppercase()
        val seconds = what.substringAfter(' ', "0").toDouble()
        val message = if (command == "SEEK") """{"type":"SEEK","requestId":1,"currentTime":$seconds}""" else """{"type":"$command","requestId":1}"""
        CastReceiverContext.getInstance()?.mediaManager?.onMessageReceived("sender", message) ?: println("(no Cast receiver)")
    }

    private fun report() {
        val top = resumed()
        if (top == null) {
            println("activity: none (the app finished)")
            return
        }
        println("activity: ${top.javaClass.name}")
        val texts = ArrayList<String>()
        collect(top.window.decorView, texts)
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        dialog?.window?.decorView?.let { collect(it, texts) }
        println("texts: " + texts.joinToString(" | "))
        val focused = dialog?.window?.currentFocus ?: top.window.currentFocus
        println("focus: " + (focused?.let { describe(it) } ?: "none"))
    }

    private fun collect(view: View, out: MutableList<String>) {
        // A view squeezed to no size (laid out, yet 0 wide or high) shows nothing.
        if (!view.isShown || view.isLaidOut && (view.width == 0 || view.height == 0)) return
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
        val texts = ArrayList<String>().also { collect(view, it) }
        return view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + texts.joinToString("") { " \"$it\"" }.let { if (texts.size > 1) it.replace("\" \"", "\" | \"") else it }
    }

    private companion object {
        const val LAUNCHER = "tv.obteza.tv.presentation.launch.TvLaunchActivity"
        const val CAST_LAUNCH = "tv.obteza.tv.presentation.castlaunch.CastLaunchActivity"
        const val SIGN_IN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"
        const val GOOGLE_ID = "google-id-token-1001"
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
