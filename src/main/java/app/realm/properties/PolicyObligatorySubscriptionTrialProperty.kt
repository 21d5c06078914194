/*
 * Reflective read and write access to PolicyRealm's isObligatorySubscriptionTrial flag, a
 * primitive boolean according to its Z-returning getter descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicyObligatorySubscriptionTrialProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isObligatorySubscriptionTrial",
        "isObligatorySubscriptionTrial()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isObligatorySubscriptionTrial

    /**
     * Null or a non-Boolean value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isObligatorySubscriptionTrial = value as Boolean
    }
}
