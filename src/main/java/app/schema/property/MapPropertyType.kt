/*
 * Value-equal description of a map property: its storage type and a nullable flag.
 */
package app.schema.property

data class MapPropertyType(val storageType: StorageType, val isNullable: Boolean) : PropertyType
