package app.auth

import app.analytics2.UserIdentityHub
import app.startup.AppContextUtil
import app.jalsalia.DeleteEpisodesCoroutine
import screens.LaunchAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.os.Build
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker

/**
 * Opens a session for the given source on the IO dispatcher, never as a registration; the token
 * and the code default to none. DataCoordinator.requestWithDefaults is its default-argument bridge.
 */
suspend fun DataCoordinator.fetch(sourceLabel: String, token: String? = null, code: String? = null): LaunchAction =
    withContext(Dispatchers.IO) {
        authSessionFlow(this@fetch, sourceLabel, token, code, false)
    }

/**
 * Opens a session for the given source, stores its tokens and profile, and returns the next launch
 * step.
 */
suspend fun authSessionFlow(
    dataCoordinator: DataCoordinator,
    sourceLabel: String,
    token: String?,
    code: String?,
    isRegistration: Boolean
): LaunchAction {
    val authData = withContext(Dispatchers.IO) {
        dataCoordinator.api.loadSession(
            model = Build.MODEL,
            source = sourceLabel,
            token = token,
            code = code,
            isRegistration = isRegistration
        )
    }
    // The previous user is deleted once the new session is opened; an attempt that fails keeps it.
    withContext(Dispatchers.IO) {
        dataCoordinator.clock.clearDeletedUser()
    }
    withContext(Dispatchers.IO) {
        saveTokensRequest(authData, dataCoordinator)
    }

    // A next-step name that matches no LaunchAction falls back to MAIN instead of failing the
    // login.
    val nextStep = try {
        LaunchAction.valueOf(authData.authNextStep)
    } catch (e: IllegalArgumentException) {
        LaunchAction.MAIN
    }

    // The new user's profile is loaded from the server and stored before it is read back.
    withContext(Dispatchers.IO) {
        dataCoordinator.dataSource.load()
    }

    // A session without a token was opened from the device id alone
    val resolvedProfile = dataCoordinator.dataSource.clearLocal().copy(isDeviceUid = token == null)

    // Analytics identity is set from the profile id, user type and creation date.
    UserIdentityHub.let { userRepository ->
        userRepository.setupUserIdentity(resolvedProfile.id.toString())
        userRepository.updateUserType(resolvedProfile.isGoodLine)
        userRepository.sendRegistrationDate(resolvedProfile.createdAt)
    }

    withContext(Dispatchers.IO) {
        DeleteEpisodesCoroutine(dataCoordinator.dataSource.localStorage, resolvedProfile)
    }
    // The new user's policy flags are loaded and stored.
    withContext(Dispatchers.IO) {
        dataCoordinator.cache.loadFeatureFlags()
    }

    // A one-time worker updates package info after the session is set up.
    WorkManager.getInstance(AppContextUtil.context()).enqueue(
        OneTimeWorkRequest.Builder(UpdatePackageInfoWorker::class.java).build()
    )
    return nextStep
}
