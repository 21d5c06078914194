/*
 * One Robolectric test checks that WorkManager, as testsupport.appWorkManager sets it up, runs
 * ChannelUpdateWorker once MainActivity starts and UpdatePackageInfoWorker once enqueued, and that
 * the data each stores can be read through the app's AppComponent. awaitDone finds a worker by its
 * class name, which WorkManager adds as a tag to every request it builds.
 */
package worker

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di3.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.startLocalServer
import tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.main.MainActivity
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker

/** WorkManager runs the workers App's factory builds; they store the stand-in's channels and packages. */
@RunWith(RobolectricTestRunner::class)
class AppWorkersTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component get() = app.generatedComponent() as AppComponent

    private fun awaitDone(worker: Class<*>): WorkInfo.State? {
        var state: WorkInfo.State? = null
        // Up to 300 rounds of idling and a 50 ms sleep; the last state seen is returned even if
        // unfinished or null, so the assertion shows it.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only the first WorkInfo with the tag is checked.
            state = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get().firstOrNull()?.state
            // isFinished is also true for FAILED and CANCELLED, so a failing worker ends the wait
            // early.
            if (state?.isFinished == true) break
            Thread.sleep(50)
        }
        return state
    }

    @Test
    fun mainScreenUpdatesChannelsAndSessionUpdatesPackages() {
        val server = startLocalServer(app)
        testsupport.appWorkManager(app)
        testsupport.signIn(app, server)
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertEquals(WorkInfo.State.SUCCEEDED, awaitDone(ChannelUpdateWorker::class.java))
            // Only the first three preview ids are compared, in stored order.
            assertEquals(listOf(1, 2, 3), runBlocking { component.tvRepositoryProvider.get().loadPreviews() }.map { it.id }.take(3))

            // As AuthSessionFlow enqueues it once a session opens.
            WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(UpdatePackageInfoWorker::class.java).build())
            assertEquals(WorkInfo.State.SUCCEEDED, awaitDone(UpdatePackageInfoWorker::class.java))
            assertEquals(301, runBlocking { component.packageRepositoryProvider.get().pages() }.first().contentId)
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop()
        }
    }
}
