/*
 * Exposes ProfileRealm.createdAt, a long per the J descriptor, as a mutable property reference
 * with untyped accessors.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm

object ProfileCreatedAtRef : MutablePropertyReference1Impl(
    ProfileRealm::class.java,
    "createdAt",
    "getCreatedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileRealm).createdAt
    /**
     * toLong widens any Number, so an Int 100 stores 100L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).createdAt = (value as Number).toLong()
    }
}
