package player

import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.cellinfo.PlayerIntents
import app.di3.AppComponent
import app.playback.TvSeriesPlayerFragment
import app.tv.episode.TvEpisodeItem
import app.tv.list.TvListAdapter
import androidx.core.view.allViews
import androidx.leanback.widget.HorizontalGridView
import tv.obteza.tv.presentation.items.tvhorizontallist.TvHorizontalListView
import tv.obteza.tv.app.App
import com.google.android.gms.cast.tv.CastReceiverContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import player.PlaybackState
import org.junit.runner.RunWith
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.addAacDecoder
import java.time.Duration
import testsupport.press
import testsupport.signIn
import testsupport.startLocalServer
import purchase.preview.ButtonsState
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen
import ui.binding2.TitledFrameBinding
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.core.presentation.common.customview.PlayerProgress
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.player.TvPlayerActivity
import tv.obteza.tv.presentation.castlaunch.CastLaunchActivity
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController

/** TvPlayerActivity as the app opens it, on the device session the app's start opens at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = startLocalServer(app)

    @Before
    fun start() {
        // A fresh install: the app's store holds no profile of an earlier run's server.
        Realm.deleteRealm(RealmConfiguration.Builder(emptySet()).name("default.realm").build())
        addAacDecoder()
        Robolectric.buildActivity(TvLaunchActivity::class.java, Intent(app, TvLaunchActivity::class.java)).setup()
        settle { shadowOf(app).nextStartedActivity != null }
    }

    @After
    fun stop() = server.stop()

    /** Lets the host's clock run in steps of 0.1 s until [done] holds (the player and the app's IO work run on other threads). */
    private fun settle(steps: Int = 100, done: () -> Boolean) {
        for (i in 0 until steps) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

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
        val a = play(PlayerIntents.createIntent(app, 1, null, null, listOf(1, 2, 3)), "http://127.0.0.1/stream/tv/1.m3u8")
        a.key(KeyEvent.KEYCODE_CHANNEL_UP)
        // Channel 2 is sold in a package the guest has not bought; channel 3 is free.
        settle { a.controller().uri.toString().endsWith("/3.m3u8") }
        assertEquals("http://127.0.0.1/stream/tv/3.m3u8", a.controller().uri.toString())
    }

    @Test
    fun episodePlaysItsRelease() {
        play(PlayerIntents.createPlayerIntent(app, 202, 20211), "http://127.0.0.1/stream/ek/202/20211.m3u8")
    }

    /** A call or the assistant (a transient loss of the audio focus) pauses the episode; the player keeps its focus request, so the focus comes back and the episode plays on. */
    @Test
    fun aTransientAudioFocusLossPausesUntilTheFocusComesBack() {
        val a = play(PlayerIntents.createPlayerIntent(app, 202, 20211), "http://127.0.0.1/stream/ek/202/20211.m3u8")
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        val audio = shadowOf(a.getSystemService(AudioManager::class.java))
        val listener = audio.lastAudioFocusRequest.listener
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        settle { a.controller().state == PlaybackState.STATE_PAUSED }
        assertEquals(PlaybackState.STATE_PAUSED, a.controller().state)
        assertNotEquals(listener, audio.lastAbandonedAudioFocusListener)
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        assertEquals(PlaybackState.STATE_PLAYING, a.controller().state)
    }

    /** The content card's Trailer (ACTION_TRAILER with the content's trailer episode) plays the trailer. */
    @Test
    fun theTrailerPlays() {
        play(Intent(app, TvPlayerActivity::class.java).setAction("ACTION_TRAILER").putExtra("EXTRA_EK_ID", 202).putExtra("EXTRA_EP_ID", 20290),
            "http://127.0.0.1/stream/ek/202/20290.m3u8")
    }

    /** Plays an episode from where the app starts it, moves to [seconds] and closes it with Back; gives the start in seconds. */
    private fun watch(ek: Int, ep: Int, seconds: Int): Int {
        val c = Robolectric.buildActivity(TvPlayerActivity::class.java, PlayerIntents.createPlayerIntent(app, ek, ep)).setup()
        val a = c.get()
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        val start = a.controller().currentPosition() / 1000
        a.controller().seekTo(seconds * 1000)
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        val sent = server.received().size
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) a.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        settle { a.isFinishing }
        c.pause().stop().destroy()
        // The tracker reports the watch to the stand-in, which keeps the position.
        settle { server.received().drop(sent).any { it.path.endsWith("eventWatchFinish") } }
        val finish = server.received().last { it.path.endsWith("eventWatchFinish") }.form
        assertEquals(listOf("$seconds"), finish["watch_end_pos"])
        assertNotEquals(listOf("0"), finish["watch_EK_length"])
        return start
    }

    @Test
    fun episodeResumesWhereTheWatchStoppedButAnUnpaidPreviewFromZero() {
        assertEquals(0, watch(202, 20211, 600))
        assertEquals(600, watch(202, 20211, 30))
        assertTrue(server.received().any { it.path.endsWith("eventWatchStarting") && it.form["EP_id"] == listOf("20211") })
        watch(201, 20112, 600)
        assertEquals(0, watch(201, 20112, 30))
    }

    /** The episode strip's grid, inside the series layer's list view. */
    private fun FragmentActivity.strip() = findViewById<TvHorizontalListView>(R.id.horizontal_list)!!.allViews.filterIsInstance<HorizontalGridView>().first()

    @Test
    fun theStripListsTheSeasonAndAnEpisodePickedTherePlays() {
        val a = play(PlayerIntents.createPlayerIntent(app, 202, 20211), "http://127.0.0.1/stream/ek/202/20211.m3u8")
        val strip = a.strip()
        // The strip lists the season's episodes, the playing one selected; a click on a tile plays that one.
        settle { strip.childCount == 3 }
        assertEquals(listOf(20211 to true, 20212 to false, 20213 to false),
            (strip.adapter as TvListAdapter).items.map { (it as TvEpisodeItem).let { e -> e.episode.id to e.isSelected } })
        strip.getChildAt(1).performClick()
        settle { a.controller().uri.toString().endsWith("/20212.m3u8") }
        assertEquals("http://127.0.0.1/stream/ek/202/20212.m3u8", a.controller().uri.toString())
    }

    private fun FragmentActivity.presenter() = (supportFragmentManager.findFragmentById(R.id.mainView) as TvSeriesPlayerFragment<*>).playerViewModel.tvPreviewHelper

    @Test
    fun anUnpaidEpisodeCountsItsPreviewDownToThePayPromptAlsoAfterAPauseAndForASecondEpisode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        signIn(app, server)
        val c = Robolectric.buildActivity(TvPlayerActivity::class.java, PlayerIntents.createPlayerIntent(app, 201, 20113)).setup()
        val a = c.get()
        val presenter = a.presenter()
        val shown = TitledFrameBinding.bind(a.findViewById<TvPreviewScreen>(R.id.id_7f0b0331)!!.getChildAt(0))
        // The stand-in sells this episode with a preview of 2 s: the screen counts them down, then asks to pay, a pause between.
        settle { presenter.state == ButtonsState.PREVIEW }
        assertTrue(shown.descriptionText.isShown && shown.descriptionText.text.contains("00:02"))
        c.pause().resume()
        settle(400) { presenter.state == ButtonsState.PAYWALL }
        assertEquals(ButtonsState.PAYWALL, presenter.state)
        assertEquals(presenter.selectedGoods!!.tariffs.first().payText, shown.titleText.text.toString())
        // The prompt stops the episode, also after a pause (the package screen's), and takes the keys and the focus from the
        // controls, which the pause shows: Right neither seeks nor reaches their play button, and OK stays the prompt's.
        c.pause().resume().windowFocusChanged(true)
        settle(20) { false }
        val at = a.controller().currentPosition()
        assertFalse(a.key(KeyEvent.KEYCODE_DPAD_RIGHT))
        a.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        a.press(KeyEvent.KEYCODE_DPAD_CENTER)
        settle(20) { false }
        assertEquals(PlaybackState.STATE_PAUSED to at, a.controller().state to a.controller().currentPosition())
        assertTrue(shown.titleText.isFocused)
        c.pause().stop().destroy()
        // The next unpaid episode, opened afresh, counts its own preview (300 s) down.
        val second = play(PlayerIntents.createPlayerIntent(app, 201, 20112), "http://127.0.0.1/stream/ek/201/20112.m3u8").presenter()
        settle { second.state == ButtonsState.PREVIEW }
        assertEquals(ButtonsState.PREVIEW, second.state)
    }

    @Test
    fun controlsToggleHideAndSeek() {
        val a = play(PlayerIntents.createPlayerIntent(app, 202, 20211), "http://127.0.0.1/stream/ek/202/20211.m3u8")
        val buttons = a.findViewById<DefaultTvButtonsController>(R.id.id_7f0b00c0)!!
        settle { a.controller().state == PlaybackState.STATE_PLAYING && !buttons.buttonsShown }
        // OK with the controls hidden pauses (the controls show) and, after Back hid them, plays.
        a.key(KeyEvent.KEYCODE_DPAD_CENTER)
        settle(5) { false }
        assertEquals(PlaybackState.STATE_PAUSED to true, a.controller().state to buttons.buttonsShown)
        a.key(KeyEvent.KEYCODE_BACK)
        settle(5) { false }
        assertFalse(buttons.buttonsShown)
        a.key(KeyEvent.KEYCODE_DPAD_CENTER)
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        // Any other key shows them for 3 s.
        a.key(KeyEvent.KEYCODE_DPAD_LEFT)
        settle(25) { false }
        assertTrue(buttons.buttonsShown)
        settle(10) { false }
        assertFalse(buttons.buttonsShown)
        // Up from the episode strip (it takes the focus first) reaches the progress bar, where each repeat of Right moves 5 s more, at most 600 s a step; OK seeks there.
        a.key(KeyEvent.KEYCODE_DPAD_LEFT)
        settle(2) { false }
        a.findViewById<View>(R.id.horizontal_list)!!.requestFocus()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        a.window.decorView.findFocus().focusSearch(View.FOCUS_UP)!!.requestFocus()
        assertTrue(a.findViewById<PlayerProgress>(R.id.vp)!!.isFocused)
        val from = a.controller().currentPosition()
        for (repeat in listOf(0, 1, 2, 200)) a.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, repeat))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        // The bar follows the player once a second.
        assertEquals(from + 620_000.0, a.controller().currentPosition().toDouble(), 1500.0)
    }

    /** Episode 1 of 202 in a focused window out of touch mode, as the remote drives it, playing once its controls hid themselves. */
    private fun playingWithTheControlsHidden(): FragmentActivity {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = Robolectric.buildActivity(TvPlayerActivity::class.java, PlayerIntents.createPlayerIntent(app, 202, 20211)).setup().windowFocusChanged(true).get()
        val buttons = a.findViewById<DefaultTvButtonsController>(R.id.id_7f0b00c0)!!
        settle { a.controller().state == PlaybackState.STATE_PLAYING && !buttons.buttonsShown }
        return a
    }

    /** Once the controls hid themselves, Right shows them with the progress bar focused, the next Right moves it 5 s and OK seeks there (it does not restart the strip's episode); Down then reaches the strip. */
    @Test
    fun rightAfterTheControlsHidThemselvesFocusesTheProgressBar() {
        val a = playingWithTheControlsHidden()
        a.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(a.findViewById<PlayerProgress>(R.id.vp)!!.isFocused)
        val from = a.controller().currentPosition()
        a.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        a.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(from + 5_000.0, a.controller().currentPosition().toDouble(), 1500.0)
        // Down from the bar reaches the strip below it, once its episodes (loaded beside the stream) are laid out.
        settle { a.strip().childCount > 0 }
        a.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(a.findViewById<View>(R.id.horizontal_list)!!.hasFocus())
    }

    /** With the controls hidden the remote's OK pauses, and the controls stay up with the play/pause button focused, where OK plays on; Up from the bar reaches that button again. */
    @Test
    fun okWithTheControlsHiddenPausesAndUpFromTheBarReachesThePlayPauseButton() {
        val a = playingWithTheControlsHidden()
        val buttons = a.findViewById<DefaultTvButtonsController>(R.id.id_7f0b00c0)!!
        val playPause = a.findViewById<View>(R.id.start)!!
        a.press(KeyEvent.KEYCODE_DPAD_CENTER)
        settle(5) { false }
        assertEquals(listOf(PlaybackState.STATE_PAUSED, true, true), listOf(a.controller().state, buttons.buttonsShown, playPause.isFocused))
        a.press(KeyEvent.KEYCODE_DPAD_CENTER)
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        a.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertTrue(a.findViewById<PlayerProgress>(R.id.vp)!!.isFocused)
        a.press(KeyEvent.KEYCODE_DPAD_UP)
        a.press(KeyEvent.KEYCODE_DPAD_CENTER)
        settle { a.controller().state == PlaybackState.STATE_PAUSED }
        assertEquals(PlaybackState.STATE_PAUSED to true, a.controller().state to playPause.isFocused)
    }

    @Test
    fun castSenderPausesSeeksAndPlaysAndTheMediaSessionFollows() {
        val a = play(PlayerIntents.createPlayerIntent(app, 202, 20211), "http://127.0.0.1/stream/ek/202/20211.m3u8")
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        val held = (a.supportFragmentManager.findFragmentById(R.id.mainView) as player.session.PlayerFragment<*>).sessionHolder.value
        val session = held.controller
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
        // The session carries what plays: the series, the episode and its length (read from the session itself, as
        // Robolectric's framework controller keeps no metadata).
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(held)
        assertEquals(listOf("Kitchen Stories", "The Menu", 1_500_000L), (generateSequence<Class<*>>(impl.javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == "mMetadata" } }.apply { isAccessible = true }.get(impl) as MediaMetadataCompat).let {
            listOf(it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE), it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE), it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        })
        val media = CastReceiverContext.getInstance().mediaManager
        media.onMessageReceived("sender", """{"type":"PAUSE","requestId":1}""")
        media.onMessageReceived("sender", """{"type":"SEEK","requestId":2,"currentTime":120}""")
        settle { a.controller().state == PlaybackState.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED to 120_000L, session.playbackState.let { it.state to it.position })
        media.onMessageReceived("sender", """{"type":"PLAY","requestId":3}""")
        settle { a.controller().state == PlaybackState.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.playbackState.state)
    }

    /** A Cast Connect load intent opens, under the app's start, the episode or the channel its custom data names, with the sender's token. */
    @Test
    fun aCastLoadIntentOpensTheEpisodeOrTheChannelWithTheSendersToken() {
        fun cast(custom: String): List<Intent> {
            val load = """{"media":{"contentId":"cast","streamType":"BUFFERED","customData":$custom}}"""
            val activity = Robolectric.buildActivity(CastLaunchActivity::class.java,
                Intent(app, CastLaunchActivity::class.java).putExtra("com.google.android.gms.cast.tv.extra.LOAD_REQUEST_DATA", load)).setup().get()
            settle { activity.isFinishing }
            // Robolectric hands the started intents back last first.
            return generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
        }
        val episode = cast("""{"type":"EK","ekId":202,"epId":20211,"accessToken":"sender-1"}""")
        assertEquals(listOf(TvLaunchActivity::class.java.name to null, TvPlayerActivity::class.java.name to "ACTION_EK"), episode.map { it.component?.className to it.action })
        assertEquals(20211, episode[1].getIntExtra("EXTRA_EP_ID", 0))
        val channel = cast("""{"type":"TV","streamId":3,"accessToken":"sender-2"}""")
        assertEquals(TvPlayerActivity::class.java.name to 3, channel.last().component?.className to channel.last().getIntExtra("EXTRA_STREAM_ID", 0))
        assertEquals("sender-2", ((app as App).generatedComponent() as AppComponent).globalRepositoryProvider.get().accessToken)
    }
}
