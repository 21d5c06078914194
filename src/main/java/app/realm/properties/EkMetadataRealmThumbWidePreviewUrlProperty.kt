/*
 * Wraps EkMetadataRealm.thumbWidePreviewUrl in a shared mutable property reference that passes
 * reads and writes straight to the model.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

class EkMetadataRealmThumbWidePreviewUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkMetadataRealmThumbWidePreviewUrlProperty = EkMetadataRealmThumbWidePreviewUrlProperty(EkMetadataRealm::class.java, "thumbWidePreviewUrl", "getThumbWidePreviewUrl()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkMetadataRealm).thumbWidePreviewUrl
    }

    /**
     * A non-String or null value throws at the cast, which leaves the previous URL in place, since
     * the assignment only runs after the cast succeeds.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkMetadataRealm).thumbWidePreviewUrl = value as String
    }
}
