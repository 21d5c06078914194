/*
 * Property reference for the storeName string of a TariffRealm, reached through the shared
 * STORE_NAME instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

public class TariffStoreNameProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    /**
     * get hands back the field typed as Any?, so the caller has to cast it to String.
     */
    override fun get(receiver: Any?): Any? = (receiver as TariffRealm).storeName
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).storeName = value as String
    }
    companion object {
        @JvmField public val STORE_NAME = TariffStoreNameProperty(TariffRealm::class.java, "storeName", "getStoreName()Ljava/lang/String;", 0)
    }
}
