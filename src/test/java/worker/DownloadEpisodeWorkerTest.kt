package worker

import android.app.NotificationManager
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.cellinfo.PlayerIntents
import app.di3.AppComponent
import app.model.DownloadStatus
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import extensions.downloadsDir
import java.io.File
import testsupport.idleUntil
import testsupport.signIn
import testsupport.startLocalServer
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent
import tv.obteza.tv.R
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.player.TvPlayerActivity

/** The download worker as App's factory builds it, driven by its events, against the stand-in's free episode 202/20211. */
@RunWith(RobolectricTestRunner::class)
class DownloadEpisodeWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = startLocalServer(app)
    private val store get() = (app.generatedComponent() as AppComponent).releaseRepositoryProvider.get()
    /** The episode's cache folder (DownloadCacheManager's: the epId string's hash times 84). */
    private val folder get() = File(File(app.downloadsDir(), "c"), ("20211".hashCode() * 84).toString())

    @Before
    fun start() {
        signIn(app, server)
        // A device with room for the download.
        ShadowStatFs.registerStats(app.downloadsDir(), 1 shl 20, 1 shl 20, 1 shl 20)
        testsupport.appWorkManager(app)
    }

    @After
    fun stop() {
        // No worker of this test takes the next test's events.
        WorkManager.getInstance(app).cancelAllWork()
        server.stop()
    }

    /** Hands [event] to a new worker as the app's code reads it (DATA). */
    private fun send(event: DownloadEvent) = WorkManager.getInstance(app).enqueue(
        OneTimeWorkRequest.Builder(DownloadEpisodeWorker::class.java).setInputData(Data.Builder().putString("DATA", Gson().toJson(event)).build()).build()
    )

    private fun stored() = runBlocking { store.get(20211) }

    private fun downloaded() {
        send(DownloadEvent.StartDownloads(202, listOf(20211), false))
        waitFor(DownloadStatus.DOWNLOADED, true)
    }

    @Test
    fun startDownloadsTheEpisodeIntoItsCacheAndThePlayerReadsIt() {
        downloaded()
        val release = stored()!!
        assertEquals(DownloadStatus.DOWNLOADED, release.downloadState)
        assertEquals(100F, release.percentage)
        // The episode's length, read from its stream's playlist.
        assertEquals(1500, release.duration)
        // Its notifications' channel (their target, the phone app's downloads list, is not in this app: none is posted).
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("download_channel") != null)
        // The stream's playlists and segment sit in the episode's cache; its size went to the server.
        assertTrue(folder.walk().count { it.name.endsWith(".exo") } >= 3)
        assertTrue(server.received().any { it.path.endsWith("setReleaseSize") && it.form["EP_id"] == listOf("20211") })
        // Offline: the player plays the stored request's tracks from the episode's cache, asking the stand-in for no stream.
        val streams = server.received().count { it.path.startsWith("/stream/") }
        val a = Robolectric.buildActivity(TvPlayerActivity::class.java, PlayerIntents.createPlayerIntent(app, 202, 20211)).setup().get()
        val controller = a.findViewById<DefaultVideoPlayer>(R.id.id_7f0b0439)!!.playerController as player.PlaybackController
        idleUntil(200) { controller.player?.currentManifest != null }
        assertEquals(true, controller.isOffline)
        val request = Gson().fromJson(Util.fromUtf8Bytes(release.action), com.google.gson.JsonObject::class.java)
        assertEquals(request.getAsJsonArray("streamKeys").size(), controller.player!!.currentMediaItem!!.localConfiguration!!.streamKeys.size)
        assertTrue(controller.player!!.currentManifest != null)
        assertEquals(streams, server.received().count { it.path.startsWith("/stream/") })
    }

    /** Waits for the episode's [state]; with [idle] the main looper runs meanwhile (the worker starts there). */
    private fun waitFor(state: DownloadStatus, idle: Boolean) {
        for (i in 0 until 400) if (stored()?.downloadState == state) return else { if (idle) shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun pauseAndResume() {
        send(DownloadEvent.StartDownloads(202, listOf(20211), false))
        // The episode's tracks are chosen on the main looper: the download waits there while it prepares.
        waitFor(DownloadStatus.PREPARING, true)
        // The running worker takes the events the app emits.
        runBlocking { DownloadEpisodeWorker.downloadEvents.emit(DownloadEvent.PauseDownloads(listOf(20211))) }
        waitFor(DownloadStatus.PAUSED, false)
        assertEquals(DownloadStatus.PAUSED, stored()!!.downloadState)
        runBlocking { DownloadEpisodeWorker.downloadEvents.emit(DownloadEvent.ResumeDownloads(listOf(20211))) }
        waitFor(DownloadStatus.DOWNLOADED, true)
        assertEquals(DownloadStatus.DOWNLOADED, stored()!!.downloadState)
    }

    @Test
    fun deleteRemovesTheEpisodeAndItsCache() {
        downloaded()
        send(DownloadEvent.DeleteDownloads(listOf(20211)))
        idleUntil(600) { stored() == null }
        assertNull(stored())
        assertEquals(0, folder.walk().count { it.name.endsWith(".exo") })
    }
}
