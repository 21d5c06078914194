/*
 * Implements a mutable property reference to AbonRealm.flat whose get picks its source with
 * RealmStore.referenceOf. With no reference it returns the object's own field. With a reference it
 * reads the native value through realmcJNI and maps it to a String or to null. Set assigns through
 * the model's own property in both cases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AbonRealm

object AbonFlatProperty :
    MutablePropertyReference1Impl(AbonRealm::class.java, "flat", "getFlat()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        val realm = receiver as AbonRealm
        val reference = RealmStore.referenceOf(realm)
        val flat: String?
        if (reference == null) {
            // Unmanaged object: the value lives in the object itself
            flat = realm.flat
        } else {
            // Managed object: read the value from the native realm
            val propertyMetadata = reference.metadata.getOrThrow("flat")
            val objectPointer = reference.objectPointer
            val rawValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopFlag = RealmInterop
            val valuePointer = realm_value_t.getCPtr(rawValue)
            // realm_get_value fills rawValue, through its C pointer, with the stored value of the
            // column whose key comes from the metadata lookup above.
            realmcJNI.realm_get_value(pointer, propertyMetadata.key.key, valuePointer, rawValue)
            val typeCode = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(rawValue), rawValue)
            val interopType = ValueType.RLM_TYPE_NULL
            // A type code of 0 means null. For example, code 0 gives isNull = 1, value = null and
            // a null result, while any other code keeps rawValue and reads its string.
            val isNull = if (typeCode == 0) 1 else 0
            val value: realm_value_t? = if (isNull == 1) {
                null
            } else if (isNull != 0) {
                throw NoWhenBranchMatchedException()
            } else {
                rawValue
            }
            if (value != null) {
                val text: String = realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
                flat = text
            } else {
                flat = null
            }
        }
        return flat
    }

    /**
     * The cast is to a non-null String, so a null or non-String value throws, even though get can
     * return null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AbonRealm).flat = value as String
    }
}
