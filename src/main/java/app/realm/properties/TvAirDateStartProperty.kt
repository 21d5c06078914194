/*
 * Exposes TvScheduleRealm.tvAirDateStart, a Long, as a mutable property reference that reads and
 * writes managed objects through the native binding. Both get and set first ask RealmStore for the
 * object's reference, and when there is none they use the backing field directly. For a managed
 * object, get fetches a realm_value_t for the property's column key and unpacks it as a Long. set
 * checks the reference, refuses to touch the primary key, packs the value with a tracking
 * allocator, writes it and then frees the allocator.
 */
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
import tv.obteza.data.models.localstorage.TvScheduleRealm

class TvAirDateStartProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val realm = receiver as TvScheduleRealm
        val reference = RealmStore.referenceOf(realm)
        val tvAirDateStart: Long
        if (reference == null) {
            // Unmanaged object: the value lives in the backing field.
            tvAirDateStart = realm.tvAirDateStart
        } else {
            // Managed object: read the value from the database.
            val propertyInfo = reference.metadata.getOrThrow("tvAirDateStart")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val realmValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopState = RealmInterop
            val valuePointer = realm_value_t.getCPtr(realmValue)
            // Fills realmValue in place from the native object at the property's column key.
            realmcJNI.realm_get_value(pointer, propertyInfo.key.key, valuePointer, realmValue)
            val valueType = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(realmValue), realmValue)
            val valueTypes: Int = ValueType.RLM_TYPE_NULL
            // Type 0 is a stored null.
            val storedValue = when (valueType == 0) {
                true -> null
                false -> realmValue
            }
            // Any non-null stored value is read with the integer getter.
            val storedLong: Long? = if (storedValue != null) {
                realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(storedValue), storedValue)
            } else {
                null
            }
            // A stored null reaches this cast as null and throws, because the result must be a
            // non-null Long.
            tvAirDateStart = storedLong as Long
        }
        return tvAirDateStart
    }

    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as TvScheduleRealm
        // Any Number is widened with toLong, so an Int 1700 becomes 1700L; null throws on the
        // cast.
        val tvAirDateStart = (value as Number).toLong()
        val reference = RealmStore.referenceOf(realm)
        if (reference == null) {
            realm.tvAirDateStart = tvAirDateStart
        } else {
            val originalValue: Any? = tvAirDateStart
            reference.checkValid()
            val classInfo = reference.metadata
            val propertyInfo = classInfo.getOrThrow("tvAirDateStart")
            val primaryKeyInfo = classInfo.primaryKeyProperty
            // The primary key column, if the class has one, is wrapped as a PropertyKey so its key
            // can be compared with this property's key.
            val primaryKey: PropertyKey? = if (primaryKeyInfo != null) {
                PropertyKey(primaryKeyInfo.key.key)
            } else {
                null
            }
            val propertyKey = propertyInfo.key.key
            // A write to the primary key column is refused with an IllegalArgumentException naming
            // Class.field; for this class it fires only if tvAirDateStart is itself the primary
            // key.
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyProperty = classInfo[primaryKey]!!
                throw IllegalArgumentException(
                    StringBuilder("Cannot update primary key property '").append(reference.className).append('.')
                        .append(primaryKeyProperty.name).append('\'').toString()
                )
            }
            val updatePolicy = io.realm.kotlin.UpdatePolicy.ERROR
            val allocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (originalValue is ByteArray) {
                val realmValue = allocator.byteArrayTransport(originalValue)
                val pointer = objectPointer.ptr
                val interopState = RealmInterop
                realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            } else {
                // The value is packed into a long realm_value_t whose native memory the allocator
                // tracks.
                val realmValue = allocator.longTransport(originalValue as Long?)
                val pointer = objectPointer.ptr
                val interopState = RealmInterop
                realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            }
            // Releases the native memory behind the packed value; it must follow realm_set_value
            // so the value stays alive for the whole write.
            allocator.free()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = TvAirDateStartProperty(
            TvScheduleRealm::class.java, "tvAirDateStart", "getTvAirDateStart()J", 0
        )
    }
}
