/*
 * Implements a mutable property reference to EkPackageMetadataRealm.eksCount that calls Realm's
 * native layer itself when the object is managed. Both get and set first ask
 * RealmStore.referenceOf for the object's reference. A null reference means the plain Kotlin field
 * is used; otherwise the column key from the class metadata drives a realmcJNI read or write. Get
 * narrows the native 64-bit integer to Int. Set widens the Int to Long, refuses to write the
 * primary key column, and frees its transport memory after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

/**
 * eksCount goes through eksCount when the object is unmanaged, and through realmcJNI on the
 * native object when it is managed.
 */
object EkPackageMetadataEksCountProperty :
    MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "eksCount", "getEksCount()I", 0) {
    override fun get(receiver: Any?): Any? {
        val realm = receiver as EkPackageMetadataRealm
        val reference = RealmStore.referenceOf(realm)
        val count: Int
        if (reference == null) {
            // Unmanaged object: the value lives in the object itself
            count = realm.eksCount
        } else {
            // Managed object: read the value from the native realm
            val propertyMetadata = reference.metadata.getOrThrow("eksCount")
            val objectPointer = reference.objectPointer
            val rawValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopFlag = RealmInterop
            val valuePointer = realm_value_t.getCPtr(rawValue)
            // Fills rawValue, through its C pointer, with the stored value of the eksCount column
            // of the native object.
            realmcJNI.realm_get_value(pointer, propertyMetadata.key.key, valuePointer, rawValue)
            val typeCode = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(rawValue), rawValue)
            val interopType = ValueType.RLM_TYPE_NULL
            // A type code of 0 means null. For example, code 0 gives isNull = 1 and value = null,
            // while any other code keeps rawValue.
            val isNull = if (typeCode == 0) 1 else 0
            val nullCount: Int? = null
            val value: realm_value_t? = if (isNull == 1) {
                null
            } else if (isNull != 0) {
                throw NoWhenBranchMatchedException()
            } else {
                rawValue
            }
            val longValue: Long? = if (value != null) {
                realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value)
            } else {
                null
            }
            // toInt keeps the low 32 bits of the native Long, so 4294967297 becomes 1. A null
            // value reaches nullCount!!, which is always null, so it throws NullPointerException.
            count = if (longValue != null) longValue.toInt() else nullCount!!
        }
        return count
    }

    /**
     * Set mirrors get: unmanaged objects keep the value in eksCount, and managed ones are
     * written with realm_set_value.
     */
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as EkPackageMetadataRealm
        // Any Number is accepted and narrowed with toInt, so 3.9 becomes 3 and a Long past the Int
        // range wraps.
        val intValue = (value as Number).toInt()
        val reference = RealmStore.referenceOf(realm)
        if (reference == null) {
            realm.eksCount = intValue
        } else {
            // Widened to Long because the native integer transport takes a Long.
            val boxedValue: Any? = intValue.toLong()
            reference.checkValid()
            val classMetadata = reference.metadata
            val propertyMetadata = classMetadata.getOrThrow("eksCount")
            val primaryKeyMetadata = classMetadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) {
                PropertyKey(primaryKeyMetadata.key.key)
            } else {
                null
            }
            val key = propertyMetadata.key.key
            // The primary key of a managed object must not change
            if (primaryKey != null && key == primaryKey.key) {
                val primaryKeyProperty = classMetadata[primaryKey]!!
                throw IllegalArgumentException(
                    StringBuilder("Cannot update primary key property '")
                        .append(reference.className).append('.')
                        .append(primaryKeyProperty.name).append('\'')
                        .toString()
                )
            }
            val updatePolicy = io.realm.kotlin.UpdatePolicy.ERROR
            // Transport values made by this allocator stay allocated until free is called after
            // the native write.
            val allocator = trackingRealmValueAllocator()
            val objectPointer = reference.objectPointer
            if (boxedValue is ByteArray) {
                val transportValue = allocator.byteArrayTransport(boxedValue)
                val pointer = objectPointer.ptr
                val interopFlag = RealmInterop
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transportValue), transportValue, false)
            } else {
                val transportValue = allocator.longTransport(boxedValue as Long)
                val pointer = objectPointer.ptr
                val interopFlag = RealmInterop
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(transportValue), transportValue, false)
            }
            allocator.free()
        }
    }
}
