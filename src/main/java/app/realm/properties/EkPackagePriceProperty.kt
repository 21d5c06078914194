/*
 * Property reference for the Float price of an EkPackageMetadataGoodsRealm, shared as the PRICE
 * instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm

public class EkPackagePriceProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as EkPackageMetadataGoodsRealm).price
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataGoodsRealm).price = (value as Number).toFloat()
    }
    companion object {
        @JvmField public val PRICE = EkPackagePriceProperty(EkPackageMetadataGoodsRealm::class.java, "price", "getPrice()F", 0)
    }
}
