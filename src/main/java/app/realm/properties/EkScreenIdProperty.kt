/*
 * Exposes EkScreenRealm.id as a mutable property reference. Its shared INSTANCE reads or writes
 * the Int id of the receiver passed in.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkScreenRealm

class EkScreenIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkScreenRealm).id

    /**
     * Null or non-Int values fail the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkScreenRealm).id = value as Int
    }

    companion object {
        @JvmField
        val INSTANCE = EkScreenIdProperty(EkScreenRealm::class.java, "id", "getId()I", 0)
    }
}
