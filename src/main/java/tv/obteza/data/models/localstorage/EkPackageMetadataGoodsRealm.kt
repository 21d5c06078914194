/*
 * Maps one package-goods record between a plain Kotlin object and a Realm database row, so the
 * same class works both as a detached value holder and as a live view of stored data. Every
 * property accessor branches on objectReference: while it is null, the getter and setter use the
 * ordinary backing field. Once the library attaches a reference, they read and write the row
 * through native realmcJNI calls, keyed by the property's name in the attached metadata. The
 * companion object supplies the schema, field table, primary key and factory that the library
 * needs to register the class and create instances. Hashing and string form are delegated to
 * RealmObjectHelper, and equality compares object keys, so identity follows the stored row rather
 * than the field values.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.version
import kotlin.reflect.KMutableProperty1
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.reflect.KClass
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject

/**
 * RealmObjectInternal exposes io_realm_kotlin_objectReference, through which the reference below
 * is read and replaced. Eleven persisted properties follow, all with the same two-branch accessor
 * shape. They differ only in the transport and typed value getter used for their column type.
 */
open class EkPackageMetadataGoodsRealm : RealmObject, RealmObjectInternal {
    /**
     * Null means the object is unmanaged and every accessor falls back to its backing field. A
     * non-null value switches all eleven properties to the native row at once, since each accessor
     * checks only this single field.
     */
    private var objectReference: RealmObjectReference<*>? = null

    /**
     * This is the only path by which the reference is installed or read from outside. Because the
     * setter just assigns, it copies no backing-field values into the row, and it copies no row
     * values back into the fields.
     */
    final override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>?
        get() = objectReference
        set(reference) {
            objectReference = reference
        }

    /**
     * Primary key of the schema below. Realm stores it as a 64-bit INT while Kotlin exposes Int,
     * so the getter narrows the value and the setter widens it.
     */
    var packageId: Int = 0
        get() {
            // In the unmanaged branch the getter returns whatever was last assigned, or 0 for a
            // fresh instance.
            val reference = objectReference ?: return field
            // The column key is looked up by name in the attached class metadata on every read
            // rather than cached, so a schema lacking this name makes getOrThrow throw here.
            val propertyKey = reference.metadata.getOrThrow("packageId").key.key
            val value = realm_value_t()
            // Fills the locally created realm_value_t from the row. The type tag is inspected
            // before any typed getter is used on it.
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            // toInt() keeps only the low 32 bits of the stored Long, so a stored 4294967297 (2^32
            // + 1) reads back as 1. Values written through this setter always fit, since they
            // start as Int.
            val result = if (isNull) null else realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value).toInt()
            // The property is non-nullable in Kotlin, so a null read from the row surfaces as a
            // NullPointerException rather than a default value.
            return result!!
        }
        set(value) {
            val reference = objectReference
            // Unmanaged writes touch only the backing field and skip the validity and primary-key
            // checks below, so any Int, including 0 or a negative number, is accepted.
            if (reference == null) {
                field = value
                return
            }
            // Widening Int to Long is lossless: -5 becomes -5L, matching the 64-bit integer that
            // longTransport carries.
            val longValue = value.toLong()
            // Runs before the metadata lookup and the native write, so whatever checkValid rejects
            // never reaches realm_set_value.
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("packageId").key.key
            // The primary key is read from the live metadata, not from the companion's
            // primaryKeyProperty, so the guard below follows the schema the realm actually opened.
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            // With packageId declared as the primary key, this comparison is true for every
            // managed write to packageId. Its value can therefore only be set while the object is
            // still unmanaged.
            if (primaryKey != null && propertyKey == primaryKey.key) {
                // Fetches the property info only to put its name into the error message; nothing
                // has been written to the row before the throw.
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            // The allocator tracks the native memory behind the transport value, and the free()
            // call after the write releases it. The transport must not be used past that call.
            val allocator = trackingRealmValueAllocator()
            val transport = allocator.longTransport(longValue)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Non-nullable boolean column; a fresh unmanaged instance reads false. The accessors follow
     * packageId's pattern but need no Int/Long conversion.
     */
    var isActive: Boolean = false
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("isActive").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t__boolean_get(realm_value_t.getCPtr(value), value)
            // A null stored in the row throws here, as it does for packageId.
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("isActive").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            // booleanTransport takes the Kotlin Boolean directly, so unlike the longValue step in
            // packageId's setter, no conversion precedes it.
            val transport = allocator.booleanTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Same storage and null handling as isActive, keyed by the name isActiveParent. The two are
     * independent columns, and neither accessor reads the other.
     */
    var isActiveParent: Boolean = false
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("isActiveParent").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t__boolean_get(realm_value_t.getCPtr(value), value)
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("isActiveParent").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            val transport = allocator.booleanTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Stored in a FLOAT column, so the value passes through floatTransport and fnum_get without
     * conversion. An unmanaged instance starts at 0f.
     */
    var price: Float = 0f
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("price").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            // fnum_get yields Float, matching the column type, so no widening or rounding happens
            // on read.
            val result = if (isNull) null else realmcJNI.realm_value_t_fnum_get(realm_value_t.getCPtr(value), value)
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("price").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            val transport = allocator.floatTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Non-nullable string: unmanaged instances start with the empty string, and a stored null is
     * reported as an exception by the !! below.
     */
    var paymentText: String = ""
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("paymentText").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("paymentText").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            // The string is placed in native memory through the tracking allocator, so the free()
            // call after the write also releases this buffer.
            val transport = allocator.stringTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Nullable Long over an INT column. Unlike the non-nullable properties, the getter returns
     * null directly for an empty cell, and the setter can write an explicit null.
     */
    var endedAt: Long? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("endedAt").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            // No narrowing is needed because integer_get already yields Long, so the full 64-bit
            // range round-trips.
            return if (isNull) null else realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("endedAt").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            // A null argument becomes a null transport, which clears the cell. Any other value,
            // including 0, is written as a number, so 0 and null stay distinguishable.
            val transport = if (value == null) allocator.nullTransport() else allocator.longTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Same nullable Long handling as endedAt, under its own column name.
     */
    var cancelledAt: Long? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("cancelledAt").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            // Returns null for an empty cell and the raw Long otherwise, with no !! and no
            // conversion.
            return if (isNull) null else realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("cancelledAt").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            val transport = if (value == null) allocator.nullTransport() else allocator.longTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Non-nullable string with the same read path, write path and empty-string default as
     * paymentText.
     */
    var status: String = ""
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("status").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("status").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            val transport = allocator.stringTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Nullable Int over a 64-bit INT column, combining endedAt's null handling with packageId's
     * Int/Long conversion.
     */
    var parentId: Int? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("parentId").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            // Null is checked before toInt(), so an empty cell yields null rather than 0. A
            // non-null stored value is narrowed to its low 32 bits.
            return if (isNull) null else realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value).toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // The safe call keeps null as null and turns 7 into 7L, so the branch below picks
            // nullTransport only for a real null.
            val longValue = value?.toLong()
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("parentId").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            // nullTransport clears the cell, while longTransport carries the widened value;
            // setting parentId to 42 writes 42L.
            val transport = if (longValue == null) allocator.nullTransport() else allocator.longTransport(longValue)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Nullable string column. Null and the empty string are different stored states, since only
     * null takes the nullTransport path in the setter.
     */
    var parentName: String? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("parentName").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            return if (isNull) null else realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("parentName").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            // Null clears the cell. Any non-null string, including the empty string, goes through
            // stringTransport and is stored as text.
            val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Handled exactly like parentName, under the column name storeType.
     */
    var storeType: String? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.metadata.getOrThrow("storeType").key.key
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(value), value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(value), value) == 0
            return if (isNull) null else realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(value), value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.checkValid()
            val metadata = reference.metadata
            val propertyKey = metadata.getOrThrow("storeType").key.key
            val primaryKeyMetadata = metadata.primaryKeyProperty
            val primaryKey = if (primaryKeyMetadata != null) PropertyKey(primaryKeyMetadata.key.key) else null
            if (primaryKey != null && propertyKey == primaryKey.key) {
                val primaryKeyInfo = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${primaryKeyInfo.name}'")
            }
            val allocator = trackingRealmValueAllocator()
            val transport = if (value == null) allocator.nullTransport() else allocator.stringTransport(value)
            realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), propertyKey, realm_value_t.getCPtr(transport), transport, false)
            allocator.free()
        }

    /**
     * Registration data for the library: the class, its name, field table, kind, primary key,
     * schema and a no-argument factory. These are exposed through the RealmObjectCompanion
     * overrides below rather than used by instances.
     */
    companion object : RealmObjectCompanion {
        private val modelClass = EkPackageMetadataGoodsRealm::class
        private val modelName = "EkPackageMetadataGoodsRealm"
        /**
         * Each entry pairs a column name with a Kotlin class and the property reference. Nullable
         * properties such as endedAt are listed by their non-null class (Long::class), so
         * nullability is carried only by the schema flags in io_realm_kotlin_schema.
         */
        private val propertyTypes = mapOf(
            "packageId" to (Int::class to EkPackageMetadataGoodsRealm::packageId),
            "isActive" to (Boolean::class to EkPackageMetadataGoodsRealm::isActive),
            "isActiveParent" to (Boolean::class to EkPackageMetadataGoodsRealm::isActiveParent),
            "price" to (Float::class to EkPackageMetadataGoodsRealm::price),
            "paymentText" to (String::class to EkPackageMetadataGoodsRealm::paymentText),
            "endedAt" to (Long::class to EkPackageMetadataGoodsRealm::endedAt),
            "cancelledAt" to (Long::class to EkPackageMetadataGoodsRealm::cancelledAt),
            "status" to (String::class to EkPackageMetadataGoodsRealm::status),
            "parentId" to (Int::class to EkPackageMetadataGoodsRealm::parentId),
            "parentName" to (String::class to EkPackageMetadataGoodsRealm::parentName),
            "storeType" to (String::class to EkPackageMetadataGoodsRealm::storeType)
        )
        /**
         * Names the same property as the primary key given in ClassInfo and flagged in
         * createPropertyInfo below; all three point at packageId.
         */
        private val primaryKeyProperty: KMutableProperty1<*, *> = EkPackageMetadataGoodsRealm::packageId
        /**
         * Reported through io_realm_kotlin_classKind. STANDARD is the kind for ordinary classes,
         * as opposed to embedded or asymmetric ones.
         */
        private val storageMode = RealmClassKind.STANDARD

        /**
         * Returns modelName, the same literal used in ClassInfo, so both identify the same class.
         */
        override val io_realm_kotlin_className: String get() = modelName

        override val io_realm_kotlin_class: KClass<*> get() = modelClass

        /**
         * Hands the propertyTypes table to the library. Its keys are the same column names the
         * accessors look up.
         */
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, Any>> get() = propertyTypes

        override val io_realm_kotlin_classKind: RealmClassKind get() = storageMode

        /**
         * Builds the class schema from fixed values. The column names here must stay identical to
         * the strings the accessors pass to getOrThrow; renaming only one side would make that
         * lookup fail at runtime.
         */
        override fun io_realm_kotlin_schema(): RealmClassImpl {
            // INVALID_CLASS_KEY is passed here. The accessors never use it, since they take their
            // keys from reference.metadata.
            val classKey = INVALID_CLASS_KEY
            // Names the class and its primary key column. The name matches modelName, and the key
            // matches primaryKeyProperty.
            val classInfo = ClassInfo(
                "EkPackageMetadataGoodsRealm",
                "packageId",
                11L,
                0L,
                classKey,
                0
            )
            // In each createPropertyInfo call, the first boolean is true exactly for the five
            // properties declared nullable in Kotlin. The second is true only for packageId, the
            // primary key, and the third is false for all eleven.
            return RealmClassImpl(
                classInfo,
                listOf(
                    createPropertyInfo("packageId", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                    createPropertyInfo("isActive", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    createPropertyInfo("isActiveParent", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    createPropertyInfo("price", PropertyType.RLM_PROPERTY_TYPE_FLOAT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    createPropertyInfo("paymentText", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    createPropertyInfo("endedAt", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    createPropertyInfo("cancelledAt", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    createPropertyInfo("status", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    createPropertyInfo("parentId", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    createPropertyInfo("parentName", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    createPropertyInfo("storeType", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false)
                )
            )
        }

        /**
         * Returns an unmanaged instance with every property at its declared default: 0, false, 0f,
         * empty strings and nulls.
         */
        override fun io_realm_kotlin_newInstance(): Any = EkPackageMetadataGoodsRealm()

        /**
         * Exposes packageId to the library as the primary key property.
         */
        override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? get() = primaryKeyProperty
    }

    /**
     * The hash comes from RealmObjectHelper rather than from the Kotlin backing fields.
     */
    final override fun hashCode(): Int {
        return RealmObjectHelper.realmHashCode(this)
    }

    /**
     * The string form is produced by RealmObjectHelper, for managed and unmanaged instances alike.
     */
    final override fun toString(): String {
        return RealmObjectHelper.realmToString(this)
    }

    /**
     * Equality is by stored row, never by field values. Two separate unmanaged instances are
     * unequal even with identical contents, because the managed check below fails.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using "is" excludes subclasses, which this open class
        // permits, and it guarantees the cast below cannot fail.
        if (other == null || javaClass != other.javaClass) return false
        val realmObject = other as BaseRealmObject
        // Both sides must be at the same realm version. The same row seen through two different
        // versions compares unequal.
        if (realmObject.isManaged() && this.version() == realmObject.version()) {
            // Within one version, two managed instances for the same row are equal even when they
            // are distinct Kotlin objects.
            return RealmObjectHelper.objectKey(this) == RealmObjectHelper.objectKey(realmObject)
        }
        return false
    }
}
