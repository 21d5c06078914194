/*
 * Each flag compares the platform name once, when this object is first initialized.
 */
package app.payment.provider

import app.startup.AppContextUtil

object PaymentProviderFlags {
    val isSber: Boolean = AppContextUtil.getInstance().platform == "SBER"
    val isYandex: Boolean = AppContextUtil.getInstance().platform == "YANDEX"
}
