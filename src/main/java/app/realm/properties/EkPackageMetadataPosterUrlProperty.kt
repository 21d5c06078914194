/*
 * Wraps EkPackageMetadataRealm.posterUrl in a mutable property reference that reads and writes the
 * String field on the cast receiver. A receiver of another type fails the cast, and the companion
 * keeps one shared instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

class EkPackageMetadataPosterUrlProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String {
        return (receiver as EkPackageMetadataRealm).posterUrl
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataRealm).posterUrl = value as String
    }
    
    companion object {
        val property: EkPackageMetadataPosterUrlProperty = EkPackageMetadataPosterUrlProperty(EkPackageMetadataRealm::class.java, "posterUrl", "getPosterUrl()Ljava/lang/String;", 0)
    }
}
