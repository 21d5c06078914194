package app.auth2

import analytics2.GoogleSocialEvent
import analytics2.MutedLogger
import app.pairing.LoginSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import stats.Stat
import app.startup.AppContextUtil
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker

internal suspend fun socialLoginSuccess(model: AuthViewModel, accessToken: String?) {
    // A null token returns with no call. Any failure after it re-runs the login check and skips
    // LoginSuccess.
    try {
        val token = accessToken ?: return

        withContext(Dispatchers.IO) {
            model.authInteractor.requestGoogleAuth(token)
        }

        val event = GoogleSocialEvent()
        Stat.send(
            stats = MutedLogger.instance,
            name = "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u0421\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0421\u0435\u0442\u044c_\u0423\u0441\u043f\u0435\u0448\u043d\u043e",
            event = event
        )

        // Enqueued only after requestGoogleAuth returns.
        WorkManager
            .getInstance(AppContextUtil.appContext())
            .enqueue(OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build())

        // Waits 500 ms, re-runs the services check, then emits LoginSuccess.
        delay(500L)
        model.launchLoginCheck()

        val event1 = LoginSuccess
        model.eventChannel.emit(event1)
    } catch (e: Throwable) {
        model.launchLoginCheck()
    }
}
