package worker

import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.di3.AppComponent
import app.model.DownloadStatus
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import extensions.downloadsDir
import testsupport.signIn
import testsupport.startLocalServer
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent
import tv.obteza.tv.app.App

/** J34: the download worker App's factory builds stores the episode and the ExoPlayer download request for the stand-in's stream. */
@RunWith(RobolectricTestRunner::class)
class DownloadEpisodeWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun startDownloadsQueuesTheEpisodeWithItsDownloadRequest() {
        val server = startLocalServer(app)
        try {
            signIn(app, server)
            // A device with room for the download.
            ShadowStatFs.registerStats(app.downloadsDir(), 1 shl 20, 1 shl 20, 1 shl 20)
            testsupport.appWorkManager(app)
            val data = Gson().toJson(DownloadEvent.StartDownloads(201, listOf(20111), false))
            WorkManager.getInstance(app).enqueue(
                OneTimeWorkRequest.Builder(DownloadEpisodeWorker::class.java).setInputData(Data.Builder().putString("DATA", data).build()).build()
            )
            val store = (app.generatedComponent() as AppComponent).releaseRepositoryProvider.get()
            var stored = runBlocking { store.get(20111) }
            for (i in 0 until 400) {
                if (stored?.action?.isNotEmpty() == true) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                stored = runBlocking { store.get(20111) }
            }
            assertEquals(DownloadStatus.QUEUE, stored!!.downloadState)
            assertEquals(201, stored.ekId)
            // DownloadHelper's request for the stand-in's stream, as the worker stores it (JSON).
            val request = com.google.gson.JsonParser.parseString(String(stored.action)).asJsonObject
            assertEquals(true, request.toString().contains("http://127.0.0.1/stream/ek/201/20111.m3u8"))
        } finally {
            server.stop()
        }
    }
}
