/*
 * Wraps PushPermissionRealm.title in a mutable property reference whose companion holds the single
 * instance. Get returns the String field, and set assigns the value after casting it to non-null
 * String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PushPermissionRealm

class PushPermissionTitleProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String {
        return (receiver as PushPermissionRealm).title
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PushPermissionRealm).title = value as String
    }
    
    companion object {
        val property: PushPermissionTitleProperty = PushPermissionTitleProperty(PushPermissionRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }
}
