// The native object pointer is internal to the Realm interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.FilterRealm

/**
 * Mutable property reference for FilterRealm.value that routes get and set to the Kotlin field for
 * objects RealmStore does not know, and to native Realm storage for those it does.
 */
class FilterValueProperty(klass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(klass, name, signature, flags) {
    override fun get(receiver: Any?): String? {
        val realm = receiver as FilterRealm
        // No reference means an unmanaged object whose field is authoritative; a reference means
        // the value lives natively under the column key looked up for value.
        when (val g = RealmStore.referenceOf(realm)) {
            null -> return realm.value
            else -> {
                val realmObjectReference = g
                val propertyMetadata = realmObjectReference.metadata.getOrThrow("value")
                val objectPointer = realmObjectReference.objectPointer
                // realm_get_value fills this fresh transport with the stored value and a type tag.
                val transport = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyMetadata.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 marks a stored null
                val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0
                // A non-null tag is decoded as a string; a null tag gives Kotlin null.
                return if (isNull) null else realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(transport), transport)
            }
        }
    }
    
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as FilterRealm
        // Null passes the String? cast, while a non-String value throws before any storage access.
        val alf = value as String?
        when (val g = RealmStore.referenceOf(realm)) {
            null -> realm.value = alf
            else -> {
                val realmObjectReference = g
                // The validity check precedes every metadata lookup and native write.
                realmObjectReference.checkValid()
                val metadata = realmObjectReference.metadata
                val propertyMetadata = metadata.getOrThrow("value")
                val primaryKeyProperty = metadata.primaryKeyProperty
                // The key becomes a PropertyKey only so that the metadata can be indexed by it
                // when building the error message.
                val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
                val key = propertyMetadata.key.key
                // The primary key of a managed object cannot be changed
                if (primaryKey != null && key == primaryKey.key) {
                    // If value were the primary key, the message would read Cannot update primary
                    // key property '<className>.value'.
                    val primaryKeyMetadata = metadata[primaryKey]!!
                    throw IllegalArgumentException("Cannot update primary key property '${realmObjectReference.className}.${primaryKeyMetadata.name}'")
                }
                // The allocator records each native transport it creates so that free can release
                // them all at once.
                val allocator = trackingRealmValueAllocator()
                try {
                    val objectPointer = realmObjectReference.objectPointer
                    // A null alf is stored through a null transport, and any string through a
                    // string transport.
                    if (alf == null) {
                        val transport = allocator.nullTransport()
                        realmcJNI.realm_set_value(objectPointer.ptr, key, realm_value_t.getCPtr(transport), transport, false)
                    } else {
                        val transport = allocator.stringTransport(alf)
                        realmcJNI.realm_set_value(objectPointer.ptr, key, realm_value_t.getCPtr(transport), transport, false)
                    }
                } finally {
                    // Being in finally, the release also runs when realm_set_value throws, and it
                    // still runs only after the native call has returned.
                    allocator.free()
                }
            }
        }
    }
    
    companion object {
        /**
         * Shared instance whose descriptor getValue()Ljava/lang/String; names the JVM getter
         * returning a String, with flags 0.
         */
        val property: FilterValueProperty = FilterValueProperty(FilterRealm::class.java, "value", "getValue()Ljava/lang/String;", 0)
    }
}
