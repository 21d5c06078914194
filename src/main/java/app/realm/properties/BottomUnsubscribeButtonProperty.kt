/*
 * Exposes PolicyRealm.isBottomUnsubscribeButton as a mutable property reference: get and set cast
 * the receiver to PolicyRealm and delegate to its accessors, with INSTANCE as the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class BottomUnsubscribeButtonProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PolicyRealm).isBottomUnsubscribeButton
    }

    /**
     * Null or a non-Boolean value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isBottomUnsubscribeButton = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = BottomUnsubscribeButtonProperty(
            PolicyRealm::class.java, "isBottomUnsubscribeButton", "isBottomUnsubscribeButton()Z", 0
        )
    }
}
