/*
 * Exposes EkPackageMetadataRealm.id as a mutable property reference; get and set cast the receiver
 * and use the model's accessors, and INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

class PackageIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkPackageMetadataRealm).id
    }

    /**
     * Any Number is narrowed with toInt, so 7L becomes 7.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataRealm).id = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = PackageIdProperty(EkPackageMetadataRealm::class.java, "id", "getId()I", 0)
    }
}
