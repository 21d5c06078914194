/*
 * Wraps EkInfoRealm.is4k in a mutable property reference that reads and writes the field directly
 * through a receiver cast; the companion keeps one shared instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoIs4kProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): Boolean? {
        return (receiver as EkInfoRealm).is4k
    }
    
    /**
     * A null value fails the non-null Boolean cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).is4k = value as Boolean
    }
    
    companion object {
        val property: EkInfoIs4kProperty = EkInfoIs4kProperty(EkInfoRealm::class.java, "is4k", "is4k()Z", 0)
    }
}
