/*
 * Value-equal description of a list property: storage type, plus nullable and computed flags.
 */
package app.schema.property

data class ListPropertyType(val storageType: StorageType, val isNullable: Boolean, val isComputed: Boolean) : PropertyType
