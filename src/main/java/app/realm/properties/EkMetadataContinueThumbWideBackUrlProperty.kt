/*
 * Wraps EkMetadataContinueRealm.thumbWideBackUrl in a mutable property reference. get returns the
 * field and set assigns it, each first casting the receiver to EkMetadataContinueRealm.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

class EkMetadataContinueThumbWideBackUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).thumbWideBackUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).thumbWideBackUrl = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = EkMetadataContinueThumbWideBackUrlProperty(
            EkMetadataContinueRealm::class.java, "thumbWideBackUrl",
            "getThumbWideBackUrl()Ljava/lang/String;", 0
        )
    }
}
