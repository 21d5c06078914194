/*
 * Kotlin mutable property reference for DownloadedReleaseRealm's Float percentage. Its get and set
 * cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

@Suppress("ClassName")
class DownloadedReleaseRealmPercentageProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val percentageProperty = DownloadedReleaseRealmPercentageProperty(
            DownloadedReleaseRealm::class.java,
            "percentage",
            "getPercentage()F",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as DownloadedReleaseRealm).percentage
    /**
     * Any Number is converted with toFloat, so an Int 50 becomes 50.0, and a Double 0.1 is stored
     * with Float precision.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as DownloadedReleaseRealm).percentage = (value as kotlin.Number).toFloat()
    }
}
