// The pointer accessor of LongPointerWrapper is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import com.google.android.gms.internal.cast_tv.g1_2
import errors.IllegalStateError
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import app.bridge.wrapper.TypedHolder
import policy.ConflictPolicy
import schema.PropertyDescriptor
import schema.RealmObjectCompanion
import tv.obteza.data.models.localstorage.TvScheduleRealm

/**
 * Reference to TvScheduleRealm.streamId; when the object is managed, reads and writes go through
 * the native Realm object.
 */
public object TvScheduleStreamIdRef : MutablePropertyReference1Impl(TvScheduleRealm::class.java, "streamId",
        "getStreamId()I", 0) {
    override fun get(obj: Any?): Any? {
        obj as TvScheduleRealm
        val internalObject = obj.reference
        // Unmanaged objects keep the value locally, managed ones read it from the native object
        return if (internalObject == null) {
            obj.streamIdValue
        } else {
            // The property key is looked up by name on every call, so "streamId" must match the
            // schema property name.
            val property: PropertyDescriptor = internalObject.classInfo.propertyByName("streamId")
            val pointer: LongPointerWrapper = internalObject.pointer
            val struct = realm_value_t()
            realmcJNI.realm_get_value(pointer.ptr, property.key, struct.a, struct)
            val type: Int = realmcJNI.realm_value_t_type_get(struct.a, struct)
            // A type of 0 marks a stored null
            val isNull = if (type == 0) 1 else 0
            val value: realm_value_t? = when (isNull) {
                1 -> null
                0 -> struct
                else -> throw IllegalStateError(15)
            }
            // The stored value is read as a 64-bit integer and then narrowed to Int, so a stored
            // 4294967297 reads as 1.
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
            // A stored null cannot become the Int value and fails here
            longValue!!.toInt()
        }
    }

    override fun set(obj: Any?, `value`: Any?) {
        obj as TvScheduleRealm
        // The conversion runs before the managed check, so a non-Number value fails for both
        // managed and unmanaged objects before any native call.
        val intValue = (`value` as Number).toInt()
        val internalObject = obj.reference
        if (internalObject == null) {
            obj.streamIdValue = intValue
        } else {
            // Widened to Long to match the 64-bit integer that get reads back.
            val boxedValue: Any = intValue.toLong()
            // Checked before any key lookup or native write.
            internalObject.checkOpen()
            val realmObjectCompanion: RealmObjectCompanion = internalObject.classInfo
            val property: PropertyDescriptor = realmObjectCompanion.propertyByName("streamId")
            var primaryKeyKey: m_2? = null
            val primaryKeyPropertyInfo: PropertyDescriptor? = realmObjectCompanion.primaryKeyProperty
            if (primaryKeyPropertyInfo != null) {
                primaryKeyKey =
                    m_2(primaryKeyPropertyInfo.key)
            }
            val propertyKey: Long = property.key
            // When this property is the primary key, the write is refused with an
            // IllegalArgumentException that names the class and the property.
            if (primaryKeyKey != null && m_2.a(
                    propertyKey,
                    primaryKeyKey
                )
            ) {
                val primaryKeyProperty: PropertyDescriptor =
                    realmObjectCompanion.propertyByKey(primaryKeyKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${internalObject.className}.${primaryKeyProperty.name}'")
            } else {
                val updatePolicy: ConflictPolicy = ConflictPolicy.ERROR
                // The native value for the write is created in this scope.
                val scope: TypedHolder = g1_2.o()
                val pointer: LongPointerWrapper = internalObject.pointer
                val rlmSetValue: Unit
                if (boxedValue is ByteArray) {
                    val nativeValue: realm_value_t = scope.wrapBytes(boxedValue)
                    realmcJNI.realm_set_value(
                        pointer.ptr,
                        propertyKey,
                        nativeValue.a,
                        nativeValue,
                        false
                    )
                    rlmSetValue = Unit
                } else {
                    val nativeValue: realm_value_t = scope.wrapValue(boxedValue)
                    realmcJNI.realm_set_value(
                        pointer.ptr,
                        propertyKey,
                        nativeValue.a,
                        nativeValue,
                        false
                    )
                    rlmSetValue = Unit
                }
                // Released only after realm_set_value returns, since nativeValue was created in
                // this scope.
                scope.release()
            }
        }
    }
}
