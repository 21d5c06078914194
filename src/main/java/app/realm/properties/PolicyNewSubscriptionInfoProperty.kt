/*
 * Mutable property reference to PolicyRealm.isNewSubscriptionInfo, whose JVM getter signature
 * keeps the is prefix. Set needs a non-null Boolean and throws on null or other types.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyNewSubscriptionInfoProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isNewSubscriptionInfo", "isNewSubscriptionInfo()Z", 0) {
    override fun get(receiver: Any?) = (receiver as PolicyRealm).isNewSubscriptionInfo

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isNewSubscriptionInfo = value as Boolean
    }
}
