/*
 * Shares one mutable property reference for EkPackageMetadataRealm.description, which hands reads
 * and writes to the model's String property.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

class EkPackageMetadataRealmDescriptionProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkPackageMetadataRealmDescriptionProperty = EkPackageMetadataRealmDescriptionProperty(EkPackageMetadataRealm::class.java, "description", "getDescription()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkPackageMetadataRealm).description
    }

    /**
     * The String cast runs before assignment, so null or a value of the wrong type throws and
     * leaves description unchanged.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkPackageMetadataRealm).description = value as String
    }
}
