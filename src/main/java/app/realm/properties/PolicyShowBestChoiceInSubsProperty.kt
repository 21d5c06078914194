/*
 * Exposes PolicyRealm.isShowBestChoiceInSubs through one shared mutable property reference in the
 * companion. Reads return the field directly, and writes require a non-null Boolean, so a null
 * value fails the cast before the field changes.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyShowBestChoiceInSubsProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Boolean? {
        return (receiver as PolicyRealm).isShowBestChoiceInSubs
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowBestChoiceInSubs = value as Boolean
    }
    
    companion object {
        val property: PolicyShowBestChoiceInSubsProperty = PolicyShowBestChoiceInSubsProperty(PolicyRealm::class.java, "isShowBestChoiceInSubs", "isShowBestChoiceInSubs()Z", 0)
    }
}
