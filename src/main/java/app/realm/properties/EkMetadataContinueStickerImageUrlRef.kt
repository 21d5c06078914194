/*
 * Exposes EkMetadataContinueRealm.stickerImageUrl as a mutable property reference; both accessors
 * cast the untyped receiver before using the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueStickerImageUrlRef : MutablePropertyReference1Impl(
    EkMetadataContinueRealm::class.java,
    "stickerImageUrl",
    "getStickerImageUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).stickerImageUrl
    /**
     * The non-null String cast fails on null, so the field cannot be cleared here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).stickerImageUrl = value as String
    }
}
