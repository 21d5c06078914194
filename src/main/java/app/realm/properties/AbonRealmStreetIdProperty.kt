// ptr of LongPointerWrapper is internal to the interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AbonRealm

/**
 * Property reference for AbonRealm.streetId. Its getter takes the value from the native object
 * when the instance is bound, and from the plain field otherwise; its setter writes the field.
 */
class AbonRealmStreetIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: AbonRealmStreetIdProperty = AbonRealmStreetIdProperty(AbonRealm::class.java, "streetId", "getStreetId()I", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        val realm = `receiver` as AbonRealm
        val reference = RealmStore.referenceOf(realm)
        val streetId: Int
        if (reference == null) {
            streetId = realm.streetId
        } else {
            // Resolves the column metadata by name; its key.key identifies the column in the
            // native calls below.
            val property = reference.metadata.getOrThrow("streetId")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val value = realm_value_t()
            val pointer = objectPointer.ptr
            // reads a static of the interop layer before the native call
            RealmInterop
            val valuePointer = realm_value_t.getCPtr(value)
            realmcJNI.realm_get_value(pointer, property.key.key, valuePointer, value)
            // Reads the type tag of the filled struct to tell a null value from a stored integer.
            val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value)
            ValueType.RLM_TYPE_NULL
            // type 0 marks a null value
            val nullState = if (type == 0) 1 else 0
            val present: realm_value_t? = when (nullState) {
                1 -> null
                0 -> value
                else -> throw NoWhenBranchMatchedException()
            }
            val stored: Long? = if (present != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(present), present) else null
            // A stored 205 comes back as 205, and values outside the Int range wrap. A null slot
            // makes !! throw NullPointerException.
            streetId = stored!!.toInt()
        }
        return@run streetId
    }

    /**
     * Accepts any Number and narrows it, so the Long 4294967297 sets streetId to 1.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as AbonRealm).streetId = (value as Number).toInt()
    }
}
