/*
 * Property reference for the isAuthPhone flag of a PolicyRealm, shared as the IS_AUTH_PHONE
 * instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public class PolicyAuthPhoneProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isAuthPhone
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isAuthPhone = value as Boolean
    }
    companion object {
        @JvmField public val IS_AUTH_PHONE = PolicyAuthPhoneProperty(PolicyRealm::class.java, "isAuthPhone", "isAuthPhone()Z", 0)
    }
}
