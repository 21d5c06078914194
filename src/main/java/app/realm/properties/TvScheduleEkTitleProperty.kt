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
 * Property reference for TvScheduleRealm.ekTitle. It bypasses the model accessors, using
 * ekTitleField when unmanaged and the native object when managed.
 */
class TvScheduleEkTitleProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val realm = receiver as TvScheduleRealm
        // A null reference marks an unmanaged object. That choice decides between the field and
        // the database in both get and set.
        val reference = realm.reference
        val ekTitle: String?
        if (reference == null) {
            // Unmanaged object: the value lives in the backing field.
            ekTitle = realm.ekTitleField
        } else {
            // Managed object: read the value from the database.
            val propertyInfo = reference.f.b("ekTitle")
            val objectPointer: LongPointerWrapper = reference.e
            val realmValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopState = A_2.a
            val valuePointer = realmValue.a
            // Fills realmValue with whatever is stored under this property's key on the native
            // object.
            realmcJNI.realm_get_value(pointer, propertyInfo.d, valuePointer, realmValue)
            val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
            val valueTypes: i_2 = z_2.b
            // Type 0 is a stored null.
            val storedValue = when (valueType == 0) {
                true -> null
                false -> realmValue
            }
            // Only a non-null stored value is read as a string. A stored null is returned as null.
            ekTitle = if (storedValue != null) {
                realmcJNI.realm_value_t_string_get(storedValue.a, storedValue)
            } else {
                null
            }
        }
        return ekTitle
    }

    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as TvScheduleRealm
        // Unlike get, this rejects null: the cast to a non-null String throws before any write.
        val ekTitle = value as String
        val reference = realm.reference
        if (reference == null) {
            // Unmanaged objects take the value into the field without touching the database.
            realm.ekTitleField = ekTitle
        } else {
            reference.a()
            val classInfo = reference.f
            val propertyInfo = classInfo.b("ekTitle")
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
            val realmValue = allocator.P(ekTitle)
            val pointer = reference.e.ptr
            val interopState = A_2.a
            // The write goes straight to the native object at this property's key.
            realmcJNI.realm_set_value(pointer, propertyKey, realmValue.a, realmValue, false)
            allocator.E()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = TvScheduleEkTitleProperty(
            TvScheduleRealm::class.java, "ekTitle", "getEkTitle()Ljava/lang/String;", 0
        )
    }
}
