/*
 * Exposes PolicyRealm.isShowUnsubscribeDialog as a mutable property reference; get and set cast
 * the receiver to PolicyRealm and delegate to its accessors, with INSTANCE as the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class ShowUnsubscribeDialogProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as PolicyRealm).isShowUnsubscribeDialog
    }

    /**
     * Only a Boolean gets through the cast; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowUnsubscribeDialog = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = ShowUnsubscribeDialogProperty(
            PolicyRealm::class.java, "isShowUnsubscribeDialog", "isShowUnsubscribeDialog()Z", 0
        )
    }
}
