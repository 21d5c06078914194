/*
 * Property reference for the storeProductId string of a TariffRealm, shared as the
 * STORE_PRODUCT_ID instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

public class TariffStoreProductIdProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as TariffRealm).storeProductId
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).storeProductId = value as String
    }
    companion object {
        @JvmField public val STORE_PRODUCT_ID = TariffStoreProductIdProperty(TariffRealm::class.java, "storeProductId", "getStoreProductId()Ljava/lang/String;", 0)
    }
}
