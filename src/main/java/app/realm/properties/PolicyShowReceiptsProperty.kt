/*
 * Mutable property reference to PolicyRealm.isShowReceipts through the model's own property. Set
 * casts to a non-null Boolean, so null or a non-Boolean value throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyShowReceiptsProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isShowReceipts", "isShowReceipts()Z", 0) {
    override fun get(receiver: Any?) = (receiver as PolicyRealm).isShowReceipts

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isShowReceipts = value as Boolean
    }
}
