// ptr of LongPointerWrapper is internal to the interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

/**
 * Exposes GoodsRealm.isTrial as a mutable property reference. When the instance is bound to a
 * realm, get and set work on the boolean column of the native object; otherwise they use the plain
 * field.
 */
class GoodsRealmIsTrialProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: GoodsRealmIsTrialProperty = GoodsRealmIsTrialProperty(GoodsRealm::class.java, "isTrial", "isTrial()Z", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        val realm = `receiver` as GoodsRealm
        // This lookup decides the path: null means the object's own field is used, and anything
        // else means the native column is accessed through the reference.
        val reference = RealmStore.referenceOf(realm)
        val isTrial: Boolean
        if (reference == null) {
            isTrial = realm.isTrial
        } else {
            val property = reference.metadata.getOrThrow("isTrial")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val value = realm_value_t()
            val pointer = objectPointer.ptr
            // reads a static of the interop layer before the native call
            RealmInterop
            val valuePointer = realm_value_t.getCPtr(value)
            // Fills the struct with the value stored at this column key of the native object.
            realmcJNI.realm_get_value(pointer, property.key.key, valuePointer, value)
            val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value)
            ValueType.RLM_TYPE_NULL
            // type 0 marks a null value
            val nullState = if (type == 0) 1 else 0
            val present: realm_value_t? = when (nullState) {
                1 -> null
                0 -> value
                else -> throw NoWhenBranchMatchedException()
            }
            // Reads the boolean slot of the filled struct. When the type tag marked null, stored
            // stays null and the !! below throws NullPointerException.
            val stored: Boolean? = if (present != null) realmcJNI.realm_value_t__boolean_get(realm_value_t.getCPtr(present), present) else null
            isTrial = stored!!
        }
        return@run isTrial
    }

    public override fun set(`receiver`: Any?, `value`: Any?) {
        val realm = `receiver` as GoodsRealm
        val isTrial = `value` as Boolean
        val reference = RealmStore.referenceOf(realm)
        if (reference == null) {
            realm.isTrial = isTrial
        } else {
            // Validity is checked before any metadata or pointer use, so the write stops here if
            // the check fails.
            reference.checkValid()
            val metadata = reference.metadata
            val property = metadata.getOrThrow("isTrial")
            val primaryKeyProperty = metadata.primaryKeyProperty
            // If the class has a primary key column, it is wrapped here so its key can be compared
            // with this property's key.
            val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            // A write to the primary key column is refused with an IllegalArgumentException that
            // names the class and the property. isTrial hits this only if it is itself the primary
            // key.
            if (primaryKey != null && key == primaryKey.key) {
                val primaryKeyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException(StringBuilder("Cannot update primary key property '")
                        .append(reference.className).append('.').append(primaryKeyMetadata.name).append('\'').toString())
            }
            io.realm.kotlin.UpdatePolicy.ERROR
            // The tracking allocator hands out the transport struct built below, and free() at the
            // end releases that memory after the write.
            val allocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val boxed: Any = isTrial
            if (boxed is ByteArray) {
                val transport = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.ptr
                RealmInterop
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            } else {
                // Packs the boolean into a transport struct, which realm_set_value then writes to
                // the column.
                val transport = allocator.booleanTransport(boxed as Boolean)
                val pointer = objectPointer.ptr
                RealmInterop
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transport), transport, false)
            }
            allocator.free()
        }
    }
}
