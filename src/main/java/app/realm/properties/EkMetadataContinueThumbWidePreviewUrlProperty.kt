/*
 * Exposes EkMetadataContinueRealm.thumbWidePreviewUrl as a mutable property reference held in one
 * shared INSTANCE. Both get and set cast the receiver to that class.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

class EkMetadataContinueThumbWidePreviewUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).thumbWidePreviewUrl

    /**
     * The value must be a non-null String; null or another type makes the cast throw before the
     * field changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).thumbWidePreviewUrl = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = EkMetadataContinueThumbWidePreviewUrlProperty(
            EkMetadataContinueRealm::class.java, "thumbWidePreviewUrl",
            "getThumbWidePreviewUrl()Ljava/lang/String;", 0
        )
    }
}
