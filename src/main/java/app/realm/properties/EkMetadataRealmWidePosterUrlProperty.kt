/*
 * Kotlin mutable property reference for EkMetadataRealm's String widePosterUrl. Its get and set
 * cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

@Suppress("ClassName")
class EkMetadataRealmWidePosterUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val widePosterUrlProperty = EkMetadataRealmWidePosterUrlProperty(
            EkMetadataRealm::class.java,
            "widePosterUrl",
            "getWidePosterUrl()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataRealm).widePosterUrl
    /**
     * Only a non-null String passes the cast. Null or any other type throws before the field is
     * written.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataRealm).widePosterUrl = value as kotlin.String
    }
}
