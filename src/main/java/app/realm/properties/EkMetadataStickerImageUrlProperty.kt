/*
 * Reflective property reference over EkMetadataRealm's stickerImageUrl String, so generic code can
 * get and set it as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

public object EkMetadataStickerImageUrlProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "stickerImageUrl",
        "getStickerImageUrl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).stickerImageUrl

    /**
     * A null or non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).stickerImageUrl = value as String
    }
}
