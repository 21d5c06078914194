/*
 * Loads the user's avatar at most once per loader, and only when params.hasNonEmptyValue() is
 * true. The icon already saved in the loader is reported to the callback straight away. A network
 * request is then started, with a DelegatingHolder carrying the same callback and this loader.
 * Both the result and the error of that request are routed to StatusForwarder objects built around
 * a SwitchLambda.
 */
package app.profile

import app.adapters.DelegatingHolder
import app.contracts.StatusForwarder
import network.interceptor.ApiCallFactory
import app.dispatch.SwitchLambda
import app.dispatch6.hasNonEmptyValue
import app.icons.IconLoader
import network.interceptor.AnalyticsEventMapper
import network.interceptor.AnalyticsHolder
import network.interceptor.LoadOptions
import app.parcel.AbstractHolder
import app.parcel.LinkPaymentMethod
import app.persist.PrefsStore
import app.tv.card.AvatarEmpty
import app.tv.card.AvatarLookup
import app.tv.card.AvatarReady
import promise.CallbackAdapter
import promise.map
import promise.then

class ProfileLoader(
    private val loader: IconLoader,
    private val params: PrefsStore?
) {

    /**
     * Set as soon as load passes its guard and never reset, so every later call returns at once.
     */
    private var started = false

    /**
     * Загрузка профиля пользователя, один раз за время жизни загрузчика
     */
    fun load(onAvatarLoaded: (AvatarLookup) -> Unit) {
        if (started || !params.hasNonEmptyValue()) return
        started = true
        val saved = loader.loadIcon()
        // A saved AbstractHolder becomes a ready avatar; a LinkPaymentMethod or no saved icon
        // gives AvatarEmpty, so the callback always receives a value before any request starts.
        val the = when (saved) {
            is AbstractHolder -> AvatarReady(saved, true)
            is LinkPaymentMethod, null -> AvatarEmpty
        }
        onAvatarLoaded(the)
        val callback = DelegatingHolder()
        // The callback is kept here so the asynchronous path can report to it a second time.
        callback.listener = onAvatarLoaded
        callback.owner = this
        val hub = loader.settings.client.build()
        val handler = SwitchLambda(callback, 16, loader)
        val options = LoadOptions(1)
        val api = hub.api as ApiCallFactory
        val trace = AnalyticsEventMapper.startTrace("load_user_profile")
        val request = (api.client as ApiCallFactory).execute(options)
            .map(AnalyticsHolder(1, api))
        // The trace is attached to the mapped request, after AnalyticsHolder has been applied.
        trace.attach(request)
        // результат и ошибка передаются в StatusForwarder
        request
            .then(StatusForwarder(hub, handler, 0))
            .then(CallbackAdapter.NONE, StatusForwarder(hub, handler, 1))
    }
}
