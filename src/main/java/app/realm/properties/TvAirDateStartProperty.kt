@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import com.google.android.gms.internal.cast_tv.g1_2
import io.realm.kotlin.internal.interop.A_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.i_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.z_2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvScheduleRealm

/**
 * Property reference for TvScheduleRealm.tvAirDateStart. It reads and writes tvAirDateStartField
 * when unmanaged and the native object when managed.
 */
class TvAirDateStartProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val realm = receiver as TvScheduleRealm
        val reference = realm.reference
        val tvAirDateStart: Long
        // A null reference marks an unmanaged object, so no database access happens on this path.
        if (reference == null) {
            // Unmanaged object: the value lives in the backing field.
            tvAirDateStart = realm.tvAirDateStartField
        } else {
            // Managed object: read the value from the database.
            val propertyInfo = reference.f.b("tvAirDateStart")
            val objectPointer: LongPointerWrapper = reference.e
            val realmValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopState = A_2.a
            val valuePointer = realmValue.a
            // Fills realmValue with the value stored under the tvAirDateStart key.
            realmcJNI.realm_get_value(pointer, propertyInfo.d, valuePointer, realmValue)
            val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
            val valueTypes: i_2 = z_2.b
            // Type 0 is a stored null.
            val storedValue = when (valueType == 0) {
                true -> null
                false -> realmValue
            }
            val storedLong: Long? = if (storedValue != null) {
                // The stored value is read as a 64-bit integer, which matches the Long property
                // without narrowing.
                realmcJNI.realm_value_t_integer_get(storedValue.a, storedValue)
            } else {
                null
            }
            // The property is a non-null Long. A stored null makes this cast throw instead of
            // yielding a default.
            tvAirDateStart = storedLong as Long
        }
        return tvAirDateStart
    }

    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as TvScheduleRealm
        // Any Number is converted with toLong. For example, an Int 1700 becomes 1700L and 2.9
        // becomes 2L.
        val tvAirDateStart = (value as Number).toLong()
        val reference = realm.reference
        if (reference == null) {
            // Unmanaged objects keep the value in the field, and nothing is written to the
            // database.
            realm.tvAirDateStartField = tvAirDateStart
        } else {
            val originalValue: Any? = tvAirDateStart
            reference.a()
            val classInfo = reference.f
            val propertyInfo = classInfo.b("tvAirDateStart")
            val primaryKeyInfo = classInfo.f
            val primaryKey: m_2? = if (primaryKeyInfo != null) {
                m_2(primaryKeyInfo.d)
            } else {
                null
            }
            val propertyKey = propertyInfo.d
            // The write is refused when this property's key equals the class's primary-key key.
            // The message names the class and the key property.
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                throw IllegalArgumentException(
                    A0.s_2.n(
                        StringBuilder("Cannot update primary key property '").append(reference.a).append('.'),
                        primaryKeyProperty.b, '\''
                    )
                )
            }
            val updatePolicy = b9.b_2.ERROR
            val allocator = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (originalValue is ByteArray) {
                val realmValue = allocator.m(originalValue)
                val pointer = objectPointer.ptr
                val interopState = A_2.a
                realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
            } else {
                // The Long is converted into a native value and written under the tvAirDateStart
                // key.
                val realmValue = allocator.J(originalValue as Long?)
                val pointer = objectPointer.ptr
                val interopState = A_2.a
                realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
            }
            allocator.E()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = TvAirDateStartProperty(
            TvScheduleRealm::class.java, "tvAirDateStart", "getTvAirDateStart()J", 0
        )
    }
}
