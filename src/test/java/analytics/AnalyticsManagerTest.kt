package analytics

import android.app.Application
import app.content.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import kotlinx.coroutines.cancel
import testsupport.startLocalServer
import com.amplitude.api.Amplitude
import org.robolectric.Robolectric
import testsupport.idleUntil
import testsupport.signIn
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.search.SearchActivity
import tv.obteza.tv.presentation.player.TvPlayerActivity
import app.cellinfo.PlayerIntents

/**
 * The live-TV audience counter: AnalyticsManager, started as the player starts it (through
 * TvAnalyticsService with the channel's counter fields), hits the counter at once and every 30 s
 * on the server stand-in (127.0.0.1:80, where the host setting points) until the player stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsManagerTest {
    private lateinit var server: StubServer
    private lateinit var manager: AnalyticsManager

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        server = startLocalServer(context)
        val settings = AppSettings(context, { throw AssertionError("not read") }, { throw AssertionError("not read") })
        manager = AnalyticsManager(context, settings)
    }

    @After
    fun tearDown() {
        manager.timer?.cancel()
        server.stop()
    }

    private fun hits() = server.received().filter { it.path == "/counter/tv" }

    private fun awaitHits(count: Int, seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (hits().size < count && System.currentTimeMillis() < end) Thread.sleep(100)
    }

    @Test
    fun liveCounterHitsAtOnceAndEveryThirtySecondsUntilStopped() {
        val service: TvAnalyticsService = manager
        val started = System.currentTimeMillis()
        service.startAnalytics(catId = 11, vcId = 22, account = "acc", tmsec = "channel_one")
        awaitHits(1, 5)
        assertEquals(1, hits().size)
        val first = hits()[0].form
        assertEquals(listOf("11"), first["cat_id"])
        assertEquals(listOf("22"), first["vc_id"])
        assertEquals(listOf("acc"), first["account"])
        assertEquals(listOf("channel_one"), first["tmsec"])
        assertEquals(listOf(manager.advertisingId), first["advertising_id"])
        assertEquals(listOf(manager.deviceId), first["device_id"])
        assertEquals(16, manager.deviceId.length)

        awaitHits(2, 40)
        assertEquals(2, hits().size)
        val elapsed = System.currentTimeMillis() - started
        assertTrue("second hit after $elapsed ms", elapsed in 29_000..40_000)
        assertEquals(first["start"], hits()[1].form["start"])

        // What PlayerViewModel.onDetach does when live playback ends.
        manager.timer?.cancel()
        manager.scope.cancel(null)
        Thread.sleep(1_000)
        assertEquals(2, hits().size)
    }

    @Test
    fun restartReplacesTheTimerAndMissingIdsStartNothing() {
        manager.startAnalytics(null, 22, "acc", "channel_one")
        Thread.sleep(500)
        assertEquals(0, hits().size)
        assertEquals(null, manager.timer)

        manager.startAnalytics(11, 22, "acc", "channel_one")
        val firstTimer = manager.timer
        manager.startAnalytics(12, 23, "acc", "channel_two")
        assertNotSame(firstTimer, manager.timer)
        // The first timer may be cancelled before its first tick; the second one ticks at once.
        val end = System.currentTimeMillis() + 5_000
        while (hits().none { it.form["tmsec"] == listOf("channel_two") } && System.currentTimeMillis() < end) Thread.sleep(100)
        Thread.sleep(300)
        assertEquals(1, hits().count { it.form["tmsec"] == listOf("channel_two") })
        assertTrue(hits().count { it.form["tmsec"] == listOf("channel_one") } <= 1)

        // The stored ids are kept for the next manager.
        val again = AnalyticsManager(RuntimeEnvironment.getApplication(), manager.settings)
        assertEquals(manager.advertisingId, again.advertisingId)
        assertEquals(manager.deviceId, again.deviceId)
    }

    /** The player's path: a signed-in user's live channel sends the counter ids the stand-in gives that channel. */
    @Test
    @Config(application = App::class)
    fun aLiveChannelSendsItsCounterIds() {
        val app = RuntimeEnvironment.getApplication()
        signIn(app, server)
        val player = Robolectric.buildActivity(TvPlayerActivity::class.java, PlayerIntents.createIntent(app, 1, null, null, listOf(1))).setup()
        idleUntil { hits().isNotEmpty() }
        assertEquals(listOf("7", "101", "stand-in", "first_stand_in"), listOf("cat_id", "vc_id", "account", "tmsec").map { hits().first().form[it]!!.single() })
        player.pause().stop().destroy()
    }

    /** The app's own path: signing in sets the user on the trackers; closing the search screen sends its Stat with the device context. */
    @Test
    @Config(application = App::class)
    fun signInSetsTheUserAndAScreenSendsItsStatToTheTrackers() {
        signIn(RuntimeEnvironment.getApplication(), server)
        val amplitude = Amplitude.getInstance()
        assertEquals("1001", amplitude.userId)
        val before = amplitude.loggedEvents.size
        Robolectric.buildActivity(SearchActivity::class.java).setup().destroy()
        fun closed() = amplitude.loggedEvents.drop(before).filter { it.getString("event_type") == "Поиск_Экран_Закрыл" }
        idleUntil { closed().isNotEmpty() }
        val event = closed().single()
        assertEquals("1001", event.getString("user_id"))
        assertTrue(event.getJSONObject("event_properties").has("номер_сессии"))
    }
}
