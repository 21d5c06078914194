package player

import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.cellinfo.PlayerIntents
import com.google.android.gms.cast.tv.CastReceiverContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.startLocalServer
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.player.TvPlayerActivity
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

/** J15-J20: TvPlayerActivity as the app opens it, on the device session the app's start opens at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = startLocalServer(app)

    @Before
    fun start() {
        // A fresh install: the app's store holds no profile of an earlier run's server.
        Realm.deleteRealm(RealmConfiguration.Builder(emptySet()).name("default.realm").build())
        Robolectric.buildActivity(TvLaunchActivity::class.java, Intent(app, TvLaunchActivity::class.java)).setup()
        settle { shadowOf(app).nextStartedActivity != null }
    }

    @After
    fun stop() = server.stop()

    /** Idles the main looper until [done] holds (the app's IO work runs on other threads). */
    private fun settle(done: () -> Boolean) = idleUntil(100, done)

    private fun open(intent: Intent): FragmentActivity = Robolectric.buildActivity(TvPlayerActivity::class.java, intent).setup().get()

    private fun FragmentActivity.controller() = findViewById<DefaultVideoPlayer>(R.id.id_7f0b0439)!!.playerController

    /** Opens the player and waits for the stream it sets up. */
    private fun play(intent: Intent, url: String): FragmentActivity = open(intent).also { a ->
        settle { a.controller().uri != null }
        assertEquals(url, a.controller().uri.toString())
    }

    private fun FragmentActivity.key(code: Int) = findViewById<DefaultTvButtonsController>(R.id.id_7f0b00c0)!!
        .handleKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))

    @Test
    fun channelPlaysItsStreamAndChannelUpSkipsPaidChannel() {
        val a = play(PlayerIntents.createIntent(app, 1, null, null, listOf(1, 2)), "http://127.0.0.1/stream/tv/1.m3u8")
        a.key(KeyEvent.KEYCODE_CHANNEL_UP)
        settle { false }
        // Channel 2 is sold in a package the guest has not bought: the player stays on channel 1.
        assertEquals("http://127.0.0.1/stream/tv/1.m3u8", a.controller().uri.toString())
    }

    @Test
    fun episodePlaysItsRelease() {
        play(PlayerIntents.createPlayerIntent(app, 202, 20211), "http://127.0.0.1/stream/ek/202/20211.m3u8")
    }

    @Test
    fun trailerAndBrowserPlay() {
        play(Intent(app, TvPlayerActivity::class.java).setAction("ACTION_TRAILER").putExtra("EXTRA_EK_ID", 202).putExtra("EXTRA_EP_ID", 20212),
            "http://127.0.0.1/stream/ek/202/20212.m3u8")
        val browser = open(Intent(app, TvPlayerActivity::class.java).setAction("ACTION_BROWSER").putExtra("EXTRA_URL", "http://127.0.0.1/page"))
        settle { false }
        val web = generateSequence(listOf(browser.window.decorView)) { it.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<WebView>().first()
        assertEquals("http://127.0.0.1/page", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun mediaKeysPauseAndPlay() {
        val a = play(PlayerIntents.createIntent(app, 1, null, null, listOf(1)), "http://127.0.0.1/stream/tv/1.m3u8")
        a.key(KeyEvent.KEYCODE_MEDIA_PAUSE)
        assertEquals(false, a.controller().player!!.playWhenReady)
        a.key(KeyEvent.KEYCODE_MEDIA_PLAY)
        assertEquals(true, a.controller().player!!.playWhenReady)
    }

    @Test
    fun castSenderPausesAndPlays() {
        val a = play(PlayerIntents.createIntent(app, 1, null, null, listOf(1)), "http://127.0.0.1/stream/tv/1.m3u8")
        val media = CastReceiverContext.getInstance().mediaManager
        media.onMessageReceived("sender", """{"type":"PAUSE","requestId":1}""")
        assertEquals(false, a.controller().player!!.playWhenReady)
        media.onMessageReceived("sender", """{"type":"PLAY","requestId":2}""")
        assertEquals(true, a.controller().player!!.playWhenReady)
    }
}
