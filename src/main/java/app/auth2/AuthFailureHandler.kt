package app.auth2

import app.net.ApiException
import app.auth.tvCodeRequest
import app.pairing.OpenTvLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.startup.AppContextUtil
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker

/**
 * On success, schedules a channel update and then emits OpenTvLaunch. Nothing is emitted on
 * failure.
 */
internal suspend fun authFailureHandler(model: AuthViewModel, accessToken: String) {
    try {
        withContext(Dispatchers.IO) {
            tvCodeRequest(model.authInteractor, accessToken)
        }

        WorkManager.getInstance(AppContextUtil.appContext())
            .enqueue(OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build())

        val event = OpenTvLaunch
        model.eventChannel.emit(event)
    } catch (e: Throwable) {
        // Only 404 and 408 responses are passed on; other failures are ignored
        if ((e is ApiException) && (e.code == 408 || e.code == 404)) {
            throw e
        }
    }
}
