package app.auth2

import app.net.ApiException
import app.pairing.LoginSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.startup.AppContextUtil
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker

/**
 * On success, schedules a channel update and then emits LoginSuccess. Nothing is emitted on
 * failure.
 */
internal suspend fun authFailureHandler(model: AuthViewModel, accessToken: String) {
    try {
        withContext(Dispatchers.IO) {
            model.authInteractor.requestTvCode(accessToken)
        }

        WorkManager.getInstance(AppContextUtil.appContext())
            .enqueue(OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build())

        val event = LoginSuccess
        model.eventChannel.emit(event)
    } catch (e: Throwable) {
        // Only 404 and 408 responses are passed on; other failures are ignored
        if ((e is ApiException) && (e.code == 408 || e.code == 404)) {
            throw e
        }
    }
}
