package app.auth2

import analytics2.MutedLogger
import app.auth.googleAuthRequest
import app.pairing.OpenTvLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.startup.AppContextUtil
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker

internal suspend fun socialLoginSuccess(model: AuthViewModel, accessToken: String?) {
    // A null token returns with no call. Any failure after it re-runs the login check and skips
    // OpenTvLaunch.
    try {
        val token = accessToken ?: return

        withContext(Dispatchers.IO) {
            googleAuthRequest(model.authInteractor, token)
        }

        MutedLogger.instance.send(
            "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u0421\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0421\u0435\u0442\u044c_\u0423\u0441\u043f\u0435\u0448\u043d\u043e"
        ) {
            put("google", "\u0441\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0441\u0435\u0442\u044c")
        }

        // Enqueued only after googleAuthRequest returns.
        WorkManager
            .getInstance(AppContextUtil.appContext())
            .enqueue(OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build())

        // Waits 500 ms, re-runs the services check, then emits OpenTvLaunch.
        delay(500L)
        model.launchLoginCheck()

        val event1 = OpenTvLaunch
        model.eventChannel.emit(event1)
    } catch (e: Throwable) {
        model.launchLoginCheck()
    }
}
