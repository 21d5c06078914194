/*
 * Wraps PushPermissionRealm.isActive in a mutable property reference: get casts the receiver and
 * returns the field, set casts the value to Boolean and assigns it, and the companion keeps one
 * shared instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PushPermissionRealm

class PushPermissionActiveProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Boolean? {
        return (receiver as PushPermissionRealm).isActive
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PushPermissionRealm).isActive = value as Boolean
    }
    
    companion object {
        val property: PushPermissionActiveProperty = PushPermissionActiveProperty(PushPermissionRealm::class.java, "isActive", "isActive()Z", 0)
    }
}
