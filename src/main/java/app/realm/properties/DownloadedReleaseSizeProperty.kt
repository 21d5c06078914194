/*
 * Exposes DownloadedReleaseRealm.size, a nullable Long, as a mutable property reference. Its
 * shared INSTANCE reads and writes the field on a given receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

class DownloadedReleaseSizeProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).size

    /**
     * Null passes the Long? cast and is stored. An Int or other boxed number throws instead of
     * being widened.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).size = value as Long?
    }

    companion object {
        @JvmField
        val INSTANCE = DownloadedReleaseSizeProperty(
            DownloadedReleaseRealm::class.java, "size", "getSize()Ljava/lang/Long;", 0
        )
    }
}
