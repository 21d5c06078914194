@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.properties

import com.google.android.gms.internal.cast_tv.g1_2
import io.realm.kotlin.internal.interop.m_2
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
    /**
     * When managed, title is read straight from the native object instead of through the
     * FilterGroupRealm getter.
     */
    override fun get(receiver: Any?): Any? {
        val realm = receiver as FilterGroupRealm
        val reference = realm.objectReference
        val title: String?
        if (reference == null) {
            // Unmanaged objects keep the value locally
            title = realm.unmanagedTitle
        } else {
            val property = reference.metadata.getProperty("title")
            val objectPointer = reference.objectPointer
            val rawValue = realm_value_t()
            // realm_get_value fills rawValue in place; its type tag is checked before the string
            // is read.
            realmcJNI.realm_get_value(objectPointer.ptr, property.key, rawValue.a, rawValue)
            // Type 0 marks a stored null
            val value = if (realmcJNI.realm_value_t_type_get(rawValue.a, rawValue) == 0) null else rawValue
            title = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
        }
        return title
    }
    override fun set(receiver: Any?, value: Any?) {
        val realm = receiver as FilterGroupRealm
        // Non-null String cast: null throws here, even though get can return null.
        val title = value as String
        val reference = realm.objectReference
        if (reference == null) {
            realm.unmanagedTitle = title
        } else {
            // Fails before any write if the managed object is no longer valid.
            reference.checkValid()
            val metadata = reference.metadata
            val property = metadata.getProperty("title")
            val primaryKeyProperty = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
            val key = property.key
            // Writing the primary key property is refused with IllegalArgumentException naming the
            // class and field.
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val primaryKeyMetadata = metadata.getPropertyByKey(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyMetadata.name}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.stringValue(title)
            realmcJNI.realm_set_value(reference.objectPointer.ptr, key, transport.a, transport, false)
            // Released only after realm_set_value has read the transport value built from it.
            allocator.release()
        }
    }
    companion object {
        @JvmField public val TITLE = FilterGroupTitleProperty(FilterGroupRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }
}
