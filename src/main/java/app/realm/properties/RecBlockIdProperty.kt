/*
 * Exposes RecBlockMetadataRealm.id as a mutable property reference; get and set cast the receiver
 * and use the model's accessors, and INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm

class RecBlockIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as RecBlockMetadataRealm).id
    }

    /**
     * Any Number is narrowed with toInt, so a Long 12L is stored as 12.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockMetadataRealm).id = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = RecBlockIdProperty(RecBlockMetadataRealm::class.java, "id", "getId()I", 0)
    }
}
