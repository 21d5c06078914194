package tv.obteza.tv.service.channelhelper

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.content.ScheduleRepository

/**
 * Enqueued after sign-in and when the main screen opens; App's worker factory builds it with the
 * TV repository.
 */
class ChannelUpdateWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val tvRepository: ScheduleRepository,
) : CoroutineWorker(appContext, workerParameters) {

    /** Fetches the TV channels and replaces the stored ones with them. */
    override suspend fun doWork(): Result {
        tvRepository.loadSources()
        return Result.success()
    }
}
