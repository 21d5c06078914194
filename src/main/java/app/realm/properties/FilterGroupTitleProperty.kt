/*
 * Reads and writes the title string of a FilterGroupRealm, going to the native Realm value for
 * managed objects and to the plain field otherwise. get copies the stored value into a
 * realm_value_t and turns a null type into a Kotlin null before extracting the string. set checks
 * the object, refuses to write a primary key, packs the string into a native transport, writes it,
 * and then frees the allocator's buffers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.FilterGroupRealm

public class FilterGroupTitleProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? {
        val realm = receiver as FilterGroupRealm
        val reference = RealmStore.referenceOf(realm)
        val title: String?
        if (reference == null) {
            // Unmanaged objects keep the value locally
            title = realm.title
        } else {
            val property = reference.metadata.getOrThrow("title")
            val objectPointer = reference.objectPointer
            val rawValue = realm_value_t()
            // The property key from the schema metadata selects the column. getOrThrow fails if no
            // "title" property exists.
            realmcJNI.realm_get_value(objectPointer.ptr, property.key.key, realm_value_t.getCPtr(rawValue), rawValue)
            // Type 0 marks a stored null
            val value = if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(rawValue), rawValue) == 0) null else rawValue
            title = if (value != null) realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value) else null
        }
        return title
    }
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as FilterGroupRealm
        // The non-null cast means set never stores null, even though get can return one.
        val title = value as String
        val reference = RealmStore.referenceOf(realm)
        if (reference == null) {
            realm.title = title
        } else {
            // checkValid fails for an object that is no longer valid, before any native write
            // happens.
            reference.checkValid()
            val metadata = reference.metadata
            val property = metadata.getOrThrow("title")
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            // Only reached if title is itself the primary key. The message is built from the
            // reference's class name and the name found in the key's metadata.
            if (primaryKey != null && key == primaryKey.key) {
                val primaryKeyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyMetadata.name}'")
            }
            // The tracking allocator owns the transport memory, so free must come after
            // realm_set_value has used it.
            val allocator = trackingRealmValueAllocator()
            val transport = allocator.stringTransport(title)
            realmcJNI.realm_set_value(reference.objectPointer.ptr, key, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }
    }
    companion object {
        @JvmField public val TITLE = FilterGroupTitleProperty(FilterGroupRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }
}
