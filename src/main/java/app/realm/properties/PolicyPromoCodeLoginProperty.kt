/*
 * Property reference for the isPromoCodeLogin flag of a PolicyRealm, shared as the
 * IS_PROMO_CODE_LOGIN instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public class PolicyPromoCodeLoginProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isPromoCodeLogin
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isPromoCodeLogin = value as Boolean
    }
    companion object {
        /**
         * The Z in the descriptor marks a boolean getter, and the trailing 0 is passed unchanged
         * to MutablePropertyReference1Impl.
         */
        @JvmField public val IS_PROMO_CODE_LOGIN = PolicyPromoCodeLoginProperty(PolicyRealm::class.java, "isPromoCodeLogin", "isPromoCodeLogin()Z", 0)
    }
}
