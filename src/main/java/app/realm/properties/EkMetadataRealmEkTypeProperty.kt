/*
 * Kotlin mutable property reference for EkMetadataRealm's String ekType. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

@Suppress("ClassName")
class EkMetadataRealmEkTypeProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val ekTypeProperty = EkMetadataRealmEkTypeProperty(
            EkMetadataRealm::class.java,
            "ekType",
            "getEkType()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataRealm).ekType
    /**
     * Null or non-String values fail the cast and throw. The field stays unchanged in that case.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataRealm).ekType = value as kotlin.String
    }
}
