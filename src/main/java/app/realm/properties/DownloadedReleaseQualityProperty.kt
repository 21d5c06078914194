/*
 * Wraps the nullable quality field of DownloadedReleaseRealm in a mutable property reference, read
 * with get and written with set on the receiver given.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class DownloadedReleaseQualityProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).quality

    /**
     * The cast targets String?, so null clears the field; any non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).quality = value as String?
    }

    companion object {
        @JvmField
        val INSTANCE = DownloadedReleaseQualityProperty(
            DownloadedReleaseRealm::class.java, "quality", "getQuality()Ljava/lang/String;", 0
        )
    }
}
