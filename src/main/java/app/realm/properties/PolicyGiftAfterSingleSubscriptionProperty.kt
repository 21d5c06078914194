/*
 * Property reference for the isGiftAfterSingleSubscription flag of a PolicyRealm, exposed through
 * the shared IS_GIFT_AFTER_SINGLE_SUBSCRIPTION instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public class PolicyGiftAfterSingleSubscriptionProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    /**
     * Both methods cast the receiver first, so any object other than a PolicyRealm fails before
     * the flag is read or written. set also rejects a null value.
     */
    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isGiftAfterSingleSubscription
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isGiftAfterSingleSubscription = value as Boolean
    }
    companion object {
        @JvmField public val IS_GIFT_AFTER_SINGLE_SUBSCRIPTION = PolicyGiftAfterSingleSubscriptionProperty(PolicyRealm::class.java, "isGiftAfterSingleSubscription", "isGiftAfterSingleSubscription()Z", 0)
    }
}
