/*
 * Supplies, by index, either the app's private shared preferences or a PaymentSessionState built
 * from the component's ContactInfo config.
 */
package app.di2

import app.analytics.PaymentSessionState
import android.content.Context
import app.parcel.ContactInfo

class SdkLazyInitializer(val index: Int, val sdkHolder: AppComponent) : Function0<Any> {

    override fun invoke(): Any = when (index) {
        0 -> sdkHolder.context.getSharedPreferences("ypay_preferences", Context.MODE_PRIVATE)
        else -> PaymentSessionState(sdkHolder.settings.config as ContactInfo)
    }
}
