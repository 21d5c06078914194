/*
 * Value-equal description of a single-value property, covering storage type, nullability,
 * primary-key and index flags.
 */
package app.schema.property

data class ValuePropertyType(val storageType: StorageType, val isNullable: Boolean, val isPrimaryKey: Boolean, val isIndexed: Boolean, val isFullTextIndexed: Boolean) : PropertyType
