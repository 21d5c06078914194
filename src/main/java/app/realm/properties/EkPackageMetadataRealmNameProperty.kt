/*
 * Maps EkPackageMetadataRealm.name onto a reusable mutable property reference that reads and
 * assigns the model's String field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

class EkPackageMetadataRealmNameProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkPackageMetadataRealmNameProperty = EkPackageMetadataRealmNameProperty(EkPackageMetadataRealm::class.java, "name", "getName()Ljava/lang/String;", 0)
    }

    /**
     * The receiver must be an EkPackageMetadataRealm; any other object throws ClassCastException
     * at the cast.
     */
    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkPackageMetadataRealm).name
    }

    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkPackageMetadataRealm).name = value as String
    }
}
