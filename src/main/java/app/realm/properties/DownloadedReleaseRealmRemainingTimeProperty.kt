/*
 * Kotlin mutable property reference for DownloadedReleaseRealm's Long remainingTime. Its get and
 * set cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

@Suppress("ClassName")
class DownloadedReleaseRealmRemainingTimeProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val remainingTimeProperty = DownloadedReleaseRealmRemainingTimeProperty(
            DownloadedReleaseRealm::class.java,
            "remainingTime",
            "getRemainingTime()J",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as DownloadedReleaseRealm).remainingTime
    /**
     * Any Number is converted with toLong, so an Int 30 becomes 30L, and a Double 12.9 is stored
     * as 12 because the fraction is dropped.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as DownloadedReleaseRealm).remainingTime = (value as kotlin.Number).toLong()
    }
}
