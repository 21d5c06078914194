/*
 * Property reference for the paymentText string of an EkPackageMetadataGoodsRealm, reached through
 * the shared PAYMENT_TEXT instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm

public class EkPackagePaymentTextProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as EkPackageMetadataGoodsRealm).paymentText
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataGoodsRealm).paymentText = value as String
    }
    companion object {
        @JvmField public val PAYMENT_TEXT = EkPackagePaymentTextProperty(EkPackageMetadataGoodsRealm::class.java, "paymentText", "getPaymentText()Ljava/lang/String;", 0)
    }
}
