/*
 * Shared mutable property reference for PolicyRealm.isSubscriptionTab that forwards reads and
 * writes to the Boolean field on the given object.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyRealmIsSubscriptionTabProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: PolicyRealmIsSubscriptionTabProperty = PolicyRealmIsSubscriptionTabProperty(PolicyRealm::class.java, "isSubscriptionTab", "isSubscriptionTab()Z", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as PolicyRealm).isSubscriptionTab
    }

    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as PolicyRealm).isSubscriptionTab = value as Boolean
    }
}
