/*
 * Kotlin mutable property reference for EkMetadataRealm's String posterUrl. Its get and set cast
 * the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

@Suppress("ClassName")
class EkMetadataRealmPosterUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val posterUrlProperty = EkMetadataRealmPosterUrlProperty(
            EkMetadataRealm::class.java,
            "posterUrl",
            "getPosterUrl()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataRealm).posterUrl
    /**
     * The value is cast to non-null String, so assigning null throws instead of clearing the URL.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataRealm).posterUrl = value as kotlin.String
    }
}
