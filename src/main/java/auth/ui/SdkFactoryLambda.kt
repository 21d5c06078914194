/*
 * Supplies the producers that AuthorizationFragment passes to its component and its view model,
 * and classId picks what each one returns. Id 0 assembles an AuthorizationViewModel from the SDK
 * and app components found for the fragment, together with device-info helpers, and wraps it in an
 * AuthorizationFactory. Id 1 returns the fragment. Any other id returns a CallbackWrapper around a
 * CallbackDispatcher.
 */
package auth.ui

import app.callbacks.CallbackDispatcher
import app.util.SharedUtils
import app.wrappers.CallbackWrapper
import auth.factory.AuthorizationFactory
import authsdk.DeviceInfoProvider
import authsdk.DeviceInfoSource
import kotlin.jvm.internal.Lambda
import ui.state.AuthorizationViewModel

/**
 * Producers used by [AuthorizationFragment]; [classId] selects what is produced.
 */
internal class SdkFactoryLambda<T>(val fragment: AuthorizationFragment, val classId: Int) : Lambda<T>(0), () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val result: Any = when (this.classId) {
            0 -> {
                // Each invoke builds a fresh view model, with its store, pipeline, metrica object
                // and token storage taken from the located components.
                val sdkComponent = SharedUtils.findComponentForFragment(fragment)
                val appComponent = sdkComponent.appComponent
                val context = appComponent.context
                val payMetrica = appComponent.getPayMetrica()
                val application = sdkComponent.application
                val store = sdkComponent.store
                val loadPipeline = sdkComponent.loadPipeline
                val oAuthTokenStorage = appComponent.oAuthTokenStorage
                // The device info source and its provider share the app component's context.
                val deviceInfoSource = DeviceInfoSource(context)
                val deviceInfoProvider = DeviceInfoProvider(context, deviceInfoSource)
                val authorizationViewModel = AuthorizationViewModel(
                    application,
                    store,
                    loadPipeline,
                    payMetrica,
                    deviceInfoProvider,
                    oAuthTokenStorage
                )
                AuthorizationFactory(authorizationViewModel)
            }
            1 -> fragment
            else -> CallbackWrapper(CallbackDispatcher(fragment, 21), 0)
        }
        // The cast is unchecked, so a classId paired with the wrong T only fails where the caller
        // uses the result.
        return result as T
    }
}
