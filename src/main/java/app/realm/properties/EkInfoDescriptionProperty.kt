/*
 * Wraps EkInfoRealm.description in a mutable property reference: get casts the receiver and
 * returns the String field, set casts the value to String and assigns it, and the companion keeps
 * one shared instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoDescriptionProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String {
        return (receiver as EkInfoRealm).description
    }
    
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).description = value as String
    }
    
    companion object {
        val property: EkInfoDescriptionProperty = EkInfoDescriptionProperty(EkInfoRealm::class.java, "description", "getDescription()Ljava/lang/String;", 0)
    }
}
