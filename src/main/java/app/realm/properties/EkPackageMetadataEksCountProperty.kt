@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

/**
 * eksCount goes through spareCount when the object is unmanaged, and through realmcJNI on the
 * native object when it is managed.
 */
object EkPackageMetadataEksCountProperty :
    MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "eksCount", "getEksCount()I", 0) {
    override fun get(receiver: Any?): Any? {
        val realm = receiver as EkPackageMetadataRealm
        val reference = realm.managedObject
        val count: Int
        if (reference == null) {
            // Unmanaged object: the value lives in the object itself
            count = realm.spareCount
        } else {
            // Managed object: read the value from the native realm
            val propertyMetadata = reference.f.b("eksCount")
            val objectPointer = reference.e
            val rawValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopFlag = io.realm.kotlin.internal.interop.A_2.a
            val valuePointer = rawValue.a
            realmcJNI.realm_get_value(pointer, propertyMetadata.d, valuePointer, rawValue)
            val typeCode = realmcJNI.realm_value_t_type_get(rawValue.a, rawValue)
            val interopType = io.realm.kotlin.internal.interop.z_2.b
            // Type code 0 marks a null stored value.
            val isNull = if (typeCode == 0) 1 else 0
            val nullCount: Int? = null
            val value: realm_value_t? = if (isNull == 1) {
                null
            } else if (isNull != 0) {
                throw J8.a_2(15)
            } else {
                rawValue
            }
            val longValue: Long? = if (value != null) {
                realmcJNI.realm_value_t_integer_get(value.a, value)
            } else {
                null
            }
            // The native integer arrives as a Long and is narrowed with toInt(), so 4294967301
            // becomes 5.
            count = if (longValue != null) longValue.toInt() else nullCount!!
        }
        return count
    }

    /**
     * Set mirrors get: unmanaged objects keep the value in spareCount, and managed ones are
     * written with realm_set_value.
     */
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as EkPackageMetadataRealm
        // Input is narrowed before either branch, so a Double 3.7 is stored as 3.
        val intValue = (value as Number).toInt()
        val reference = realm.managedObject
        if (reference == null) {
            realm.spareCount = intValue
        } else {
            // The Int is widened to Long to match the Long the getter reads back from the native
            // integer.
            val boxedValue: Any? = intValue.toLong()
            reference.a()
            val classMetadata = reference.f
            val propertyMetadata = classMetadata.b("eksCount")
            val primaryKeyMetadata = classMetadata.f
            val primaryKey = if (primaryKeyMetadata != null) {
                io.realm.kotlin.internal.interop.m_2(primaryKeyMetadata.d)
            } else {
                null
            }
            val key = propertyMetadata.d
            // The primary key of a managed object must not change
            if (primaryKey != null && io.realm.kotlin.internal.interop.m_2.a(key, primaryKey)) {
                val primaryKeyProperty = classMetadata.a(primaryKey.a)!!
                throw IllegalArgumentException(
                    StringBuilder("Cannot update primary key property '")
                        .append(reference.a).append('.')
                        .append(primaryKeyProperty.b).append('\'')
                        .toString()
                )
            }
            val updatePolicy = b9.b_2.ERROR
            val allocator = com.google.android.gms.internal.cast_tv.g1_2.o()
            val objectPointer = reference.e
            if (boxedValue is ByteArray) {
                val transportValue = allocator.m(boxedValue)
                val pointer = objectPointer.ptr
                val interopFlag = io.realm.kotlin.internal.interop.A_2.a
                realmcJNI.realm_set_value(pointer, key, transportValue.a, transportValue, false)
            } else {
                val transportValue = allocator.J(boxedValue)
                val pointer = objectPointer.ptr
                val interopFlag = io.realm.kotlin.internal.interop.A_2.a
                realmcJNI.realm_set_value(pointer, key, transportValue.a, transportValue, false)
            }
            allocator.E()
        }
    }
}
