/*
 * Mutable property reference for a PolicyRealm boolean flag; get returns it boxed as Any, and set
 * casts the incoming value to Boolean, throwing on null.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicySberPayRef : MutablePropertyReference1Impl(PolicyRealm::class.java, "isSberPay",
    "isSberPay()Z", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as PolicyRealm).isSberPay
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as PolicyRealm).isSberPay = `value` as Boolean
    }
}
