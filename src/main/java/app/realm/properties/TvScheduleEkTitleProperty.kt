/*
 * Exposes TvScheduleRealm.ekTitle as a mutable property reference that reads and writes managed
 * objects through the native binding. get and set both ask RealmStore for the object's reference
 * and fall back to the backing field when there is none. For a managed object, get fetches a
 * realm_value_t by column key and returns its string or null. set checks the reference, rejects
 * writes to the primary key, packs the string with a tracking allocator, writes it and then frees
 * the allocator.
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

class TvScheduleEkTitleProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val realm = receiver as TvScheduleRealm
        val reference = RealmStore.referenceOf(realm)
        val ekTitle: String?
        if (reference == null) {
            // Unmanaged object: the value lives in the backing field.
            ekTitle = realm.ekTitle
        } else {
            // Managed object: read the value from the database.
            val propertyInfo = reference.metadata.getOrThrow("ekTitle")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val realmValue = realm_value_t()
            val pointer = objectPointer.ptr
            val interopState = RealmInterop
            val valuePointer = realm_value_t.getCPtr(realmValue)
            // Fills realmValue in place from the native object at the ekTitle column.
            realmcJNI.realm_get_value(pointer, propertyInfo.key.key, valuePointer, realmValue)
            val valueType = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(realmValue), realmValue)
            val valueTypes: Int = ValueType.RLM_TYPE_NULL
            // Type 0 is a stored null.
            val storedValue = when (valueType == 0) {
                true -> null
                false -> realmValue
            }
            // A stored null returns null; any other stored value is read with the string getter.
            ekTitle = if (storedValue != null) {
                realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(storedValue), storedValue)
            } else {
                null
            }
        }
        return ekTitle
    }

    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as TvScheduleRealm
        // The cast to non-null String makes null throw before either the unmanaged or the managed
        // path runs.
        val ekTitle = value as String
        val reference = RealmStore.referenceOf(realm)
        if (reference == null) {
            realm.ekTitle = ekTitle
        } else {
            reference.checkValid()
            val classInfo = reference.metadata
            val propertyInfo = classInfo.getOrThrow("ekTitle")
            val primaryKeyInfo = classInfo.primaryKeyProperty
            // The class's primary key column, when present, is wrapped as a PropertyKey for the
            // comparison below.
            val primaryKey: PropertyKey? = if (primaryKeyInfo != null) {
                PropertyKey(primaryKeyInfo.key.key)
            } else {
                null
            }
            val propertyKey = propertyInfo.key.key
            // A write to the primary key column throws an IllegalArgumentException whose message
            // names the class and field as 'Class.field'; it fires only if ekTitle is that column.
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyProperty = classInfo[primaryKey]!!
                throw IllegalArgumentException(
                    StringBuilder("Cannot update primary key property '").append(reference.className).append('.')
                        .append(primaryKeyProperty.name).append('\'').toString()
                )
            }
            val updatePolicy = io.realm.kotlin.UpdatePolicy.ERROR
            val allocator = trackingRealmValueAllocator()
            // The string is packed into a realm_value_t whose native memory the allocator tracks
            // until free is called.
            val realmValue = allocator.stringTransport(ekTitle)
            val pointer = reference.objectPointer.ptr
            val interopState = RealmInterop
            realmcJNI.realm_set_value(pointer, propertyKey, realm_value_t.getCPtr(realmValue), realmValue, false)
            // Runs after realm_set_value so the packed string stays alive for the whole native
            // write.
            allocator.free()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = TvScheduleEkTitleProperty(
            TvScheduleRealm::class.java, "ekTitle", "getEkTitle()Ljava/lang/String;", 0
        )
    }
}
