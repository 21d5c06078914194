/*
 * Wraps the nullable bitrate field of DownloadedReleaseRealm in a mutable property reference. get
 * returns the stored Long or null, and set casts the value and writes it through.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class DownloadedReleaseBitrateProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).bitrate

    /**
     * Casting to Long? accepts null, so set can clear the bitrate. A boxed Int still fails the
     * cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).bitrate = value as Long?
    }

    companion object {
        @JvmField
        val INSTANCE = DownloadedReleaseBitrateProperty(
            DownloadedReleaseRealm::class.java, "bitrate", "getBitrate()Ljava/lang/Long;", 0
        )
    }
}
