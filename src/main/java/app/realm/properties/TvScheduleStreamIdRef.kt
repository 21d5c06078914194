// The pointer accessor of LongPointerWrapper is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.ClassMetadata
import tv.obteza.data.models.localstorage.TvScheduleRealm

/**
 * Implements get and set by hand for TvScheduleRealm.streamId, branching on whether the object has
 * an internal reference: without one, the Kotlin field is used; with one, the value goes through
 * realmcJNI calls on the native object pointer.
 */
public object TvScheduleStreamIdRef : MutablePropertyReference1Impl(TvScheduleRealm::class.java, "streamId",
        "getStreamId()I", 0) {
    override fun get(obj: Any?): Any? {
        obj as TvScheduleRealm
        val internalObject = RealmStore.referenceOf(obj)
        // Unmanaged objects keep the value locally, managed ones read it from the native object
        return if (internalObject == null) {
            obj.streamId
        } else {
            // The property key, found by name in the class metadata, selects which column
            // realm_get_value reads.
            val property: PropertyMetadata = internalObject.metadata.getOrThrow("streamId")
            val pointer: LongPointerWrapper = internalObject.objectPointer
            // The struct is allocated here and filled in place by realm_get_value through its C
            // pointer, so its type tag can only be read after that call.
            val struct = realm_value_t()
            realmcJNI.realm_get_value(pointer.ptr, property.key.key, realm_value_t.getCPtr(struct), struct)
            val type: Int = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(struct), struct)
            // A type of 0 marks a stored null
            val isNull = if (type == 0) 1 else 0
            val value: realm_value_t? = when (isNull) {
                1 -> null
                0 -> struct
                else -> throw NoWhenBranchMatchedException()
            }
            // The integer getter runs only for a non-null struct, so longValue stays null for a
            // stored null; a stored 4294967301 reads back as 5 after toInt.
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value) else null
            // A stored null cannot become the Int value and fails here
            longValue!!.toInt()
        }
    }

    override fun set(obj: Any?, `value`: Any?) {
        obj as TvScheduleRealm
        // The Number is narrowed to Int before either path, so managed and unmanaged writes see
        // the same value; for example, 4294967301L becomes 5.
        val intValue = (`value` as Number).toInt()
        val internalObject = RealmStore.referenceOf(obj)
        if (internalObject == null) {
            obj.streamId = intValue
        } else {
            // Widened to Long because longTransport below takes a Long.
            val boxedValue: Any = intValue.toLong()
            // Runs before any metadata lookup or native write, so a failing check leaves the
            // stored value untouched.
            internalObject.checkValid()
            val realmObjectCompanion: ClassMetadata = internalObject.metadata
            val property: PropertyMetadata = realmObjectCompanion.getOrThrow("streamId")
            var primaryKeyKey: PropertyKey? = null
            // Null when the class has no primary key; then the comparison below is skipped and the
            // write proceeds.
            val primaryKeyPropertyInfo: PropertyMetadata? = realmObjectCompanion.primaryKeyProperty
            if (primaryKeyPropertyInfo != null) {
                primaryKeyKey =
                    PropertyKey(primaryKeyPropertyInfo.key.key)
            }
            val propertyKey: Long = property.key.key
            // Writing to the primary key column is refused with an IllegalArgumentException naming
            // the class and property, before any native value is allocated.
            if (primaryKeyKey != null && propertyKey == primaryKeyKey.key
            ) {
                val primaryKeyProperty: PropertyMetadata =
                    realmObjectCompanion[primaryKeyKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${internalObject.className}.${primaryKeyProperty.name}'")
            } else {
                val updatePolicy: UpdatePolicy = UpdatePolicy.ERROR
                // Allocations made by the transport calls belong to this scope; the try below
                // makes free run even if realm_set_value throws.
                val scope: JvmMemTrackingAllocator = trackingRealmValueAllocator()
                try {
                val pointer: LongPointerWrapper = internalObject.objectPointer
                val rlmSetValue: Unit
                if (boxedValue is ByteArray) {
                    val nativeValue: realm_value_t = scope.byteArrayTransport(boxedValue)
                    realmcJNI.realm_set_value(
                        pointer.ptr,
                        propertyKey,
                        realm_value_t.getCPtr(nativeValue),
                        nativeValue,
                        false
                    )
                    rlmSetValue = Unit
                } else {
                    // longTransport wraps the Long in a realm_value_t, which realm_set_value then
                    // writes to this property's column on the native object.
                    val nativeValue: realm_value_t = scope.longTransport(boxedValue as Long)
                    realmcJNI.realm_set_value(
                        pointer.ptr,
                        propertyKey,
                        realm_value_t.getCPtr(nativeValue),
                        nativeValue,
                        false
                    )
                    rlmSetValue = Unit
                }
                } finally {
                // Released only after realm_set_value has finished, since nativeValue was created in
                // this scope.
                scope.free()
                }
            }
        }
    }
}
