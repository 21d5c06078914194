/*
 * Exposes PushPermissionRealm.name as one shared mutable property reference held in the companion.
 * Both accessors cast the receiver and work on the String field directly, and set rejects null
 * through its non-null cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PushPermissionRealm

class PushPermissionNameProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String {
        return (receiver as PushPermissionRealm).name
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PushPermissionRealm).name = value as String
    }
    
    companion object {
        val property: PushPermissionNameProperty = PushPermissionNameProperty(PushPermissionRealm::class.java, "name", "getName()Ljava/lang/String;", 0)
    }
}
