/*
 * Exposes EkMetadataRealm.id, a non-null Int, as a mutable property reference. Both get and set
 * cast the receiver to EkMetadataRealm first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

class EkMetadataIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).id

    /**
     * A null or non-Int value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).id = value as Int
    }

    companion object {
        @JvmField
        val INSTANCE = EkMetadataIdProperty(EkMetadataRealm::class.java, "id", "getId()I", 0)
    }
}
