/*
 * Wraps the isGoodLineCard flag of PolicyRealm in a mutable property reference. get and set cast
 * the receiver to PolicyRealm before touching the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyIsGoodLineCardProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as PolicyRealm).isGoodLineCard

    /**
     * Any value other than a non-null Boolean throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isGoodLineCard = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = PolicyIsGoodLineCardProperty(
            PolicyRealm::class.java, "isGoodLineCard", "isGoodLineCard()Z", 0
        )
    }
}
