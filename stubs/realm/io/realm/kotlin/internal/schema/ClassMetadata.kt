// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the schema of a stored class, as the compiler-plugin output reads it.
package io.realm.kotlin.internal.schema

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.ClassKey
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_PROPERTY_KEY
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import kotlin.reflect.KClass

/** A stored field: its name and key. */
class PropertyMetadata(val name: String, val key: PropertyKey, val isPrimaryKey: Boolean)

/** The stored fields of one model class, found by name or key. */
class ClassMetadata internal constructor(val clazz: Class<*>) {
    val className: String = clazz.simpleName
    val classKey: ClassKey = RealmStore.classKey(clazz)
    val properties: List<PropertyMetadata> = RealmStore.storedFields(clazz).map {
        PropertyMetadata(it.name, RealmStore.propertyKey(it), it == RealmStore.primaryKeyField(clazz))
    }
    val primaryKeyProperty: PropertyMetadata? = properties.firstOrNull { it.isPrimaryKey }

    operator fun get(propertyName: String): PropertyMetadata? = properties.firstOrNull { it.name == propertyName }

    operator fun get(propertyKey: PropertyKey): PropertyMetadata? = properties.firstOrNull { it.key == propertyKey }

    fun getOrThrow(propertyName: String): PropertyMetadata = get(propertyName)
        ?: throw IllegalArgumentException("Schema for type '$className' doesn't contain a property named '$propertyName'")
}

/** A class of the schema as a companion builds it. */
class RealmClassImpl(val cinteropClass: ClassInfo, val cinteropProperties: List<PropertyInfo>) {
    val name: String get() = cinteropClass.name
}

/**
 * One property of a companion's schema: its name, type and collection type, the linked model
 * class, and whether it is nullable, the primary key or indexed.
 */
fun createPropertyInfo(
    name: String,
    type: PropertyType,
    collectionType: CollectionType,
    linkTarget: KClass<*>?,
    isNullable: Boolean,
    isPrimaryKey: Boolean,
    isIndexed: Boolean,
): PropertyInfo = PropertyInfo(
    name, "", type, collectionType, linkTarget?.java?.simpleName ?: "", "", INVALID_PROPERTY_KEY,
    (if (isNullable) 1 else 0) or (if (isPrimaryKey) 2 else 0) or (if (isIndexed) 4 else 0)
)
