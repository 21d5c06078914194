/*
 * Holds one shared mutable property reference for EkMetadataFreeRealm.stickerImageUrl, which reads
 * and writes that String field on the given object.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

/**
 * get and set both cast the receiver to EkMetadataFreeRealm first, so passing another type throws
 * ClassCastException.
 */
class EkMetadataFreeRealmStickerImageUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkMetadataFreeRealmStickerImageUrlProperty = EkMetadataFreeRealmStickerImageUrlProperty(EkMetadataFreeRealm::class.java, "stickerImageUrl", "getStickerImageUrl()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkMetadataFreeRealm).stickerImageUrl
    }

    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkMetadataFreeRealm).stickerImageUrl = value as String
    }
}
