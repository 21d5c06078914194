/*
 * Defines a Realm model for a downloaded episode with integer, string and boolean fields, and it
 * runs in two modes chosen by realmObject. While realmObject is null, each property reads and
 * writes its own Kotlin backing field, so a fresh instance can be filled in like a plain object.
 * Once the library assigns io_realm_kotlin_objectReference, getters fill a realm_value_t from the
 * native object through realmcJNI. Setters check the reference, refuse changes to the primary key
 * column, pack the value with a tracking allocator, call realm_set_value and then free that
 * allocator. The companion object gives the library the class name, the property map, the primary
 * key accessor, a factory for detached instances and the schema description.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.version

import kotlin.reflect.KMutableProperty1

import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator

import io.realm.kotlin.internal.interop.trackingRealmValueAllocator

import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

import kotlin.reflect.KClass

import io.realm.kotlin.schema.RealmClassKind

import io.realm.kotlin.types.RealmObject

/**
 * Each property keeps a plain backing field that is used only while realmObject is null. Once
 * realmObject is attached, every getter reads through native storage, and every setter
 * writes through it.
 */
open class DownloadedEpisodeRealm : RealmObject, RealmObjectInternal {

    /**
     * Every accessor below and io_realm_kotlin_objectReference share this field; null means
     * detached, and the first null check in each getter and setter sends the call to the backing
     * field in that case.
     */
    @JvmField
    var realmObject: RealmObjectReference<*>? = null

    /**
     * Detached instances start at 0; in io_realm_kotlin_schema this property is built with the
     * same arguments as seasonId, not the pattern the other integer fields use.
     */
    var ekId: Int = 0
        get() {
            // The elvis return keeps detached reads on the backing field; every step after it
            // assumes a live native object.
            val reference = realmObject ?: return field
            // getOrThrow looks the column up by name, so this string has to match the name given
            // in io_realm_kotlin_schema and fieldTypes.
            val property: PropertyMetadata = reference.metadata.getOrThrow("ekId")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val struct = realm_value_t()
            val pointer = objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.RealmInterop // class initialization
            // Fills struct in place with the stored value for this column; the same struct is then
            // the input to the type check and to the integer read.
            realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(struct), struct)
            val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(struct), struct)
            io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL // class initialization
            // type 0 marks a null value
            val state = if (type == 0) 1 else 0
            // state 1 maps to null and state 0 to the filled struct; the check above only yields
            // these two values, so the else branch is not reached.
            val value: realm_value_t? = when (state) {
                1 -> null
                0 -> struct
                else -> throw NoWhenBranchMatchedException()
            }
            // Reads the 64-bit integer member only when the value is not null.
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value) else null
            // A stored null leaves longValue null, and the !! then throws NullPointerException;
            // otherwise the Long is narrowed, so a stored 4294967298 comes back as 2.
            return longValue?.toInt()!!
        }
        set(value) {
            // Read once into a local so the null check and the native calls that follow all use
            // one reference.
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // Widened to Long for the 64-bit integer transport; for example -1 becomes -1L with
            // its sign kept, so a later read returns -1 again.
            val boxed: Any? = value.toLong()
            // Runs before any metadata lookup or allocation, so a write through a reference the
            // library reports as invalid fails before native memory is touched.
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("ekId")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            // Wraps the primary key's column key again so it can be compared with this column's
            // key and used to find the key property's name for the error message.
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            // Only the primary key column is refused here; ekId is not the key named in classInfo,
            // so on an attached object its writes go past this check.
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            // Native transport memory from this allocator must stay alive until realm_set_value
            // has run, which is why free comes only at the end of the setter.
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            } else {
                // boxed holds the Long from toLong here, so longTransport carries the full 64-bit
                // value.
                val struct: realm_value_t = allocator.longTransport(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                // Every write in this class passes false as the last argument.
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            }
            // Releases all memory taken by this allocator; struct must not be used after this
            // point.
            allocator.free()
        }

    /**
     * Detached default is 0; this is the column named as primary key in classInfo and returned by
     * the companion's io_realm_kotlin_primaryKey.
     */
    var id: Int = 0
        get() {
            // Same native read path as ekId; the key value is read like any other integer column.
            val reference = realmObject ?: return field
            val property: PropertyMetadata = reference.metadata.getOrThrow("id")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val struct = realm_value_t()
            val pointer = objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.RealmInterop // class initialization
            realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(struct), struct)
            val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(struct), struct)
            io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL // class initialization
            // type 0 marks a null value
            val state = if (type == 0) 1 else 0
            val value: realm_value_t? = when (state) {
                1 -> null
                0 -> struct
                else -> throw NoWhenBranchMatchedException()
            }
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value) else null
            // Null handling and narrowing match ekId: a null throws from the !!, and values beyond
            // Int range wrap around.
            return longValue?.toInt()!!
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            val boxed: Any? = value.toLong()
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("id")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            // With id as the schema's primary key, this condition holds on every attached write,
            // so id can only be changed while the object is still detached.
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            } else {
                val struct: realm_value_t = allocator.longTransport(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            }
            allocator.free()
        }

    /**
     * Detached instances default to -1, the only integer field here whose starting value is not 0.
     */
    var seasonId: Int = -1
        get() {
            // Same read path and null check as ekId and id.
            val reference = realmObject ?: return field
            val property: PropertyMetadata = reference.metadata.getOrThrow("seasonId")
            val objectPointer: LongPointerWrapper = reference.objectPointer
            val struct = realm_value_t()
            val pointer = objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.RealmInterop // class initialization
            realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(struct), struct)
            val type = realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(struct), struct)
            io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL // class initialization
            // type 0 marks a null value
            val state = if (type == 0) 1 else 0
            val value: realm_value_t? = when (state) {
                1 -> null
                0 -> struct
                else -> throw NoWhenBranchMatchedException()
            }
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(value), value) else null
            // As with ekId, a stored null makes the !! throw; seasonId shares its schema arguments
            // with ekId.
            return longValue?.toInt()!!
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // A detached default of -1 written here is stored as -1L and reads back as -1 after
            // toInt.
            val boxed: Any? = value.toLong()
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("seasonId")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            } else {
                val struct: realm_value_t = allocator.longTransport(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            }
            // Freed only after realm_set_value, the same order the other setters keep.
            allocator.free()
        }

    /**
     * Attached reads come from native storage. The setter writes the string through allocator.P
     * and does not update the backing field while attached.
     */
    var title: String = ""
        get() {
            // Checks the field directly instead of binding a local, since storedValue reads
            // realmObject again on its own.
            if (realmObject == null) return field
            // Unlike the ekId, id and seasonId getters, no null-type check runs before the member
            // is read.
            val struct = storedValue("title")
            // Returns the string member of the struct that storedValue filled.
            return realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(struct), struct)
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // Validity is checked before metadata lookup, as in the integer setters.
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("title")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            // stringTransport builds a struct tied to this allocator, so it has to be written
            // before free runs below.
            val struct: realm_value_t = allocator.stringTransport(value)
            val pointer = reference.objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.RealmInterop // class initialization
            realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            // Frees after the native write, the same order as every other setter.
            allocator.free()
        }

    /**
     * Attached reads narrow the stored Long with toInt, while attached
     * writes go to native storage as a 64-bit integer.
     */
    var orderNumber: Int = 0
        get() {
            if (realmObject == null) return field
            val struct = storedValue("orderNumber")
            // Example of the narrowing: a stored 3000000000 is outside Int range and comes back as
            // -1294967296.
            return realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(struct), struct).toInt()
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // toLong keeps every Int exactly, including Int.MIN_VALUE, so only values stored some
            // other way can overflow on read.
            val boxed: Any? = value.toLong()
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("orderNumber")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            } else {
                val struct: realm_value_t = allocator.longTransport(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            }
            allocator.free()
        }

    /**
     * Same pattern as title: attached reads come from native storage, and attached writes go through
     * allocator.P.
     */
    var posterUrl: String = ""
        get() {
            // Detached reads return the backing field, which starts as the empty string.
            if (realmObject == null) return field
            val struct = storedValue("posterUrl")
            // Reads the string member with no null-type check first, like title.
            return realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(struct), struct)
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // Fails before any lookup or allocation when the reference is reported invalid.
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("posterUrl")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            // The struct belongs to this allocator and is only valid until free is called.
            val struct: realm_value_t = allocator.stringTransport(value)
            val pointer = reference.objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.RealmInterop // class initialization
            realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            allocator.free()
        }

    /**
     * Detached default is 0; reads and writes follow the same path as orderNumber, including toInt
     * narrowing on read.
     */
    var position: Int = 0
        get() {
            if (realmObject == null) return field
            val struct = storedValue("position")
            // No null-type check runs before integer_get here, unlike ekId, id and seasonId.
            return realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(struct), struct).toInt()
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // Widened to Long so the integer transport gets a 64-bit value, as in the other Int
            // setters.
            val boxed: Any? = value.toLong()
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("position")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            } else {
                val struct: realm_value_t = allocator.longTransport(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            }
            // Freed only after realm_set_value, matching the other setters.
            allocator.free()
        }

    /**
     * The value is passed through allocator.j as a Boolean, with no widening step. Attached reads
     * come from native storage.
     */
    var isFree: Boolean = false
        get() {
            // Detached reads return the backing field, which starts as false.
            if (realmObject == null) return field
            val struct = storedValue("isFree")
            // Reads the boolean member of the struct that storedValue filled.
            return realmcJNI.realm_value_t__boolean_get(realm_value_t.getCPtr(struct), struct)
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // boxed stays a Boolean so the cast in the else branch succeeds; a Long here would
            // make that cast throw ClassCastException.
            val boxed: Any? = value
            reference.checkValid()
            val metadata: ClassMetadata = reference.metadata
            val property: PropertyMetadata = metadata.getOrThrow("isFree")
            val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
            val primaryKey: PropertyKey? = if (primaryKeyProperty != null) PropertyKey(primaryKeyProperty.key.key) else null
            val key = property.key.key
            if (primaryKey != null && key == primaryKey.key) {
                val keyProperty: PropertyMetadata = metadata[primaryKey]!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.className}.${keyProperty.name}'")
            }
            io.realm.kotlin.UpdatePolicy.ERROR // class initialization
            val allocator: JvmMemTrackingAllocator = trackingRealmValueAllocator()
            val objectPointer: LongPointerWrapper = reference.objectPointer
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.byteArrayTransport(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            } else {
                // booleanTransport packs the Boolean into a struct owned by this allocator.
                val struct: realm_value_t = allocator.booleanTransport(boxed as Boolean)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.RealmInterop // class initialization
                realmcJNI.realm_set_value(pointer, key, realm_value_t.getCPtr(struct), struct, false)
            }
            // Freed only after the write, as in the other setters.
            allocator.free()
        }

    /**
     * The library's hook into this object: a non-null value switches every accessor above to
     * native storage, and null sends them back to the backing fields, which still hold whatever
     * was set while detached.
     */
    final override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>?
        get() = realmObject
        set(value) {
            realmObject = value
        }

    /**
     * Equality rests on identity, or on matching class, managed state, version and stored object
     * key; the field values are never compared.
     */
    final override fun equals(other: Any?): Boolean {
        return when {
            // Identity is checked first, so any instance, managed or not, equals itself.
            this === other -> true
            // Instances of subclasses of this open class never equal a base instance, because
            // their runtime classes differ.
            other == null || this::class != other::class -> false
            // Only other's managed state is checked here; two distinct unmanaged instances with
            // the same field values are not equal.
            !(other as BaseRealmObject).isManaged() -> false
            // Objects from different versions are unequal even when they refer to the same stored
            // object.
            this@DownloadedEpisodeRealm.version() != other.version() -> false
            else -> {
                // With class and version matching, equality comes down to the stored object key.
                RealmObjectHelper.objectKey(this@DownloadedEpisodeRealm) == RealmObjectHelper.objectKey(other)
            }
        }
    }

    /**
     * Shared read step for title, orderNumber, posterUrl, position and isFree; each caller checks
     * realmObject first, so the !! holds only in that order. The struct comes back with whatever
     * type tag the native read set.
     */
    private fun storedValue(name: String): realm_value_t {
        val reference = realmObject!!
        val property: PropertyMetadata = reference.metadata.getOrThrow(name)
        val struct = realm_value_t()
        val pointer = reference.objectPointer.`getPtr$cinterop_release`()
        io.realm.kotlin.internal.interop.RealmInterop // class initialization
        realmcJNI.realm_get_value(pointer, property.key.key, realm_value_t.getCPtr(struct), struct)
        return struct
    }

    /**
     * Computed by the library helper, not from the Kotlin backing fields.
     */
    final override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    /**
     * Also delegated to RealmObjectHelper, so the text does not come from the backing fields.
     */
    final override fun toString(): String = RealmObjectHelper.realmToString(this)


    /**
     * Gives the library class-level data with no instance needed: names, property references,
     * schema and a factory.
     */
    companion object :
        RealmObjectCompanion {
        // Same string as the first ClassInfo argument in io_realm_kotlin_schema.
        @JvmField
        val className: String = "DownloadedEpisodeRealm"

        // Maps each field name to its Kotlin type and property reference; the keys match the
        // getOrThrow names used by the accessors, and there are eight entries, one per schema
        // property.
        @JvmField
        val fieldTypes: Map<String, Pair<KClass<*>, Any>> = mapOf(
            "id" to Pair<KClass<*>, Any>(
                Int::class,
                DownloadedEpisodeRealm::id,
            ),
            "ekId" to Pair<KClass<*>, Any>(
                Int::class,
                DownloadedEpisodeRealm::ekId,
            ),
            "seasonId" to Pair<KClass<*>, Any>(
                Int::class,
                DownloadedEpisodeRealm::seasonId,
            ),
            "title" to Pair<KClass<*>, Any>(
                String::class,
                DownloadedEpisodeRealm::title,
            ),
            "orderNumber" to Pair<KClass<*>, Any>(
                Int::class,
                DownloadedEpisodeRealm::orderNumber,
            ),
            "posterUrl" to Pair<KClass<*>, Any>(
                String::class,
                DownloadedEpisodeRealm::posterUrl,
            ),
            "position" to Pair<KClass<*>, Any>(
                Int::class,
                DownloadedEpisodeRealm::position,
            ),
            "isFree" to Pair<KClass<*>, Any>(
                Boolean::class,
                DownloadedEpisodeRealm::isFree,
            ),
        )

        // Reference to id, returned as io_realm_kotlin_primaryKey and matching the primary key
        // name in classInfo.
        @JvmField
        val mediator: KMutableProperty1<*, *> = DownloadedEpisodeRealm::id

        // Returned through io_realm_kotlin_class.
        @JvmField
        val modelClass: KClass<DownloadedEpisodeRealm> = DownloadedEpisodeRealm::class

        // Returns the same string as className.
        override val io_realm_kotlin_className: String get() = className

        override val io_realm_kotlin_class: KClass<*> get() = modelClass

        // Exposes fieldTypes unchanged.
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, Any>> get() = fieldTypes

        // The getter reads cacheMode when it is called, so declaring cacheMode further down in the
        // companion is not a problem.
        override val io_realm_kotlin_classKind: RealmClassKind get() = cacheMode

        // Builds a new schema description on each call: one ClassInfo plus one PropertyInfo per
        // field, eight in all, in the order handed to RealmClassImpl.
        override fun io_realm_kotlin_schema(): RealmClassImpl {
            // No class key exists at this point, so the invalid marker goes into ClassInfo.
            val classKey: Long = INVALID_CLASS_KEY
            // Names the class and gives id as its primary key, consistent with mediator and the id
            // setter's check.
            val classInfo = ClassInfo(
                "DownloadedEpisodeRealm",
                "id",
                8L,
                0L,
                classKey,
                0,
            )
            // Type and collection values reused by the integer entries; collectionType NONE makes
            // every property a single value rather than a collection.
            val intType: PropertyType = PropertyType.RLM_PROPERTY_TYPE_INT
            val collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            // id is the only property whose sixth argument is true.
            val idProperty: PropertyInfo = createPropertyInfo(
                "id",
                intType,
                collectionType,
                null,
                false,
                true,
                false,
            )
            // ekId and seasonId are the only entries whose last argument is true.
            val ekIdProperty: PropertyInfo = createPropertyInfo(
                "ekId",
                intType,
                collectionType,
                null,
                false,
                false,
                true,
            )
            val seasonIdProperty: PropertyInfo = createPropertyInfo(
                "seasonId",
                intType,
                collectionType,
                null,
                false,
                false,
                true,
            )
            // String type shared by title and posterUrl.
            val stringType: PropertyType = PropertyType.RLM_PROPERTY_TYPE_STRING
            // id, ekId and seasonId come first, then the remaining five fields in the same order
            // they are declared in the class.
            val properties: List<PropertyInfo> = listOf(
                idProperty,
                ekIdProperty,
                seasonIdProperty,
                createPropertyInfo(
                    "title",
                    stringType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                createPropertyInfo(
                    "orderNumber",
                    intType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                createPropertyInfo(
                    "posterUrl",
                    stringType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                createPropertyInfo(
                    "position",
                    intType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                createPropertyInfo(
                    "isFree",
                    PropertyType.RLM_PROPERTY_TYPE_BOOL,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
            )
            // Pairs the class info with the property list for the library.
            return RealmClassImpl(classInfo, properties)
        }

        // STANDARD class kind, returned through io_realm_kotlin_classKind.
        @JvmField
        val cacheMode:
            RealmClassKind = RealmClassKind.STANDARD

        // Creates a detached instance with all backing-field defaults, seasonId at -1 included.
        override fun io_realm_kotlin_newInstance(): Any = DownloadedEpisodeRealm()

        // Returns mediator, which is the id property reference.
        override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? get() = mediator
    }
}
