/*
 * Mutable property reference to PolicyRealm.isTinkoffPay through the model's own property. Set
 * casts to a non-null Boolean, so null or a non-Boolean value throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

object PolicyTinkoffPayProperty :
    MutablePropertyReference1Impl(PolicyRealm::class.java, "isTinkoffPay", "isTinkoffPay()Z", 0) {
    override fun get(receiver: Any?) = (receiver as PolicyRealm).isTinkoffPay

    override fun set(receiver: Any?, value: Any?) {
        (receiver as PolicyRealm).isTinkoffPay = value as Boolean
    }
}
