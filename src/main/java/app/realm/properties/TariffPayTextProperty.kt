/*
 * Property reference for the payText string of a TariffRealm, shared as the PAY_TEXT instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TariffRealm

public class TariffPayTextProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as TariffRealm).payText
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TariffRealm).payText = value as String
    }
    companion object {
        @JvmField public val PAY_TEXT = TariffPayTextProperty(TariffRealm::class.java, "payText", "getPayText()Ljava/lang/String;", 0)
    }
}
