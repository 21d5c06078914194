/*
 * Exposes EkInfoRealm.isDownload as a mutable property reference whose get and set cast the
 * receiver and delegate to the model's accessors; INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class DownloadProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkInfoRealm).isDownload
    }

    /**
     * Null throws, because the cast needs a Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).isDownload = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = DownloadProperty(EkInfoRealm::class.java, "isDownload", "isDownload()Z", 0)
    }
}
