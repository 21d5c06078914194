/*
 * Exposes EkMetadataRealm.widePreviewUrl as a mutable property reference whose get and set cast
 * the untyped receiver to EkMetadataRealm.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataWidePreviewUrlRef : MutablePropertyReference1Impl(
    EkMetadataRealm::class.java,
    "widePreviewUrl",
    "getWidePreviewUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).widePreviewUrl
    /**
     * The cast requires a non-null String, so null cannot clear the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).widePreviewUrl = value as String
    }
}
