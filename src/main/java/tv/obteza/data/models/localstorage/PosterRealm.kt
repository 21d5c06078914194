// LongPointerWrapper.ptr is internal to the realm interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.version
import io.realm.kotlin.internal.interop.trackingRealmValueAllocator
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.internal.schema.createPropertyInfo
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Each property has two homes. While io_realm_kotlin_objectReference is null, getters and setters use the Kotlin
 * backing field; once it is set, every access goes to native storage and the field is ignored. The
 * "" and 0 defaults therefore describe only unmanaged instances.
 */
public class PosterRealm() : RealmObject, RealmObjectInternal {
    /**
     * The getter reads from native storage on every call and caches nothing, so a managed value
     * always reflects what the row holds right now. The name string "type" must match the key in
     * io_realm_kotlin_fields and the schema entry below, or getOrThrow throws.
     */
    public var type: String = ""
        get() {
            // The reference is copied into a local because a mutable property cannot be
            // smart-cast. The local lets the null test and the native branch use the same non-null
            // value.
            val reference = io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                // getOrThrow finds the column by name in the reference's class metadata. Its key,
                // not a position, identifies the column in the native call.
                val propertyInfo = reference.metadata.getOrThrow("type")
                // A new transport struct is made for each read. realm_get_value fills it in place
                // through the pointer that getCPtr returns.
                val transport = realm_value_t()
                // If the stored value type is null, the cast to String below throws instead of
                // returning a value.
                realmcJNI.realm_get_value(reference.objectPointer.ptr, propertyInfo.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(present), present) else null) as String
            }
        }
        set(value) {
            // Uses the same local capture as the getter. An unmanaged instance stores straight
            // into the backing field, with no validity or primary-key checks.
            val reference = io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                // checkValid runs before any metadata lookup or native write, so an invalid
                // reference fails here before anything is written.
                reference.checkValid()
                val classInfo = reference.metadata
                val propertyInfo = classInfo.getOrThrow("type")
                // primaryKeyProperty is nullable. When the metadata has no primary key, primaryKey
                // stays null and the guard below is skipped.
                val primaryKeyInfo = classInfo.primaryKeyProperty
                val primaryKey = if (primaryKeyInfo != null) PropertyKey(primaryKeyInfo.key.key) else null
                val columnKey = propertyInfo.key.key
                // The raw column keys are compared. A write whose column is the primary key throws
                // IllegalArgumentException naming the class and property, and nothing is written.
                if (primaryKey != null && columnKey == primaryKey.key) {
                    val primaryKeyProperty = classInfo[primaryKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                // The tracking allocator owns the native memory behind the transport. The finally
                // block frees it whether realm_set_value returns or throws, so a failed write does
                // not leave that memory allocated.
                val allocator = trackingRealmValueAllocator()
                try {
                    // The transport comes from the allocator and is released with it, so it must
                    // not be kept past free().
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value(reference.objectPointer.ptr, columnKey, realm_value_t.getCPtr(transport), transport, false)
                } finally {
                    allocator.free()
                }
            }
        }

    /**
     * Uses the same read and write path as type, keyed by "name". A native null likewise makes the
     * getter's String cast throw.
     */
    public var name: String = ""
        get() {
            val reference = io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.metadata.getOrThrow("name")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, propertyInfo.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(present), present) else null) as String
            }
        }
        set(value) {
            val reference = io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val classInfo = reference.metadata
                val propertyInfo = classInfo.getOrThrow("name")
                val primaryKeyInfo = classInfo.primaryKeyProperty
                val primaryKey = if (primaryKeyInfo != null) PropertyKey(primaryKeyInfo.key.key) else null
                val columnKey = propertyInfo.key.key
                if (primaryKey != null && columnKey == primaryKey.key) {
                    val primaryKeyProperty = classInfo[primaryKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = trackingRealmValueAllocator()
                try {
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value(reference.objectPointer.ptr, columnKey, realm_value_t.getCPtr(transport), transport, false)
                } finally {
                    allocator.free()
                }
            }
        }

    /**
     * Uses the same pattern keyed by "url". Neither branch checks the content or format of the
     * string.
     */
    public var url: String = ""
        get() {
            val reference = io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.metadata.getOrThrow("url")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, propertyInfo.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(present), present) else null) as String
            }
        }
        set(value) {
            val reference = io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val classInfo = reference.metadata
                val propertyInfo = classInfo.getOrThrow("url")
                val primaryKeyInfo = classInfo.primaryKeyProperty
                val primaryKey = if (primaryKeyInfo != null) PropertyKey(primaryKeyInfo.key.key) else null
                val columnKey = propertyInfo.key.key
                if (primaryKey != null && columnKey == primaryKey.key) {
                    val primaryKeyProperty = classInfo[primaryKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = trackingRealmValueAllocator()
                try {
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value(reference.objectPointer.ptr, columnKey, realm_value_t.getCPtr(transport), transport, false)
                } finally {
                    allocator.free()
                }
            }
        }

    /**
     * The value is stored natively as an integer and exposed as Int, so every managed access
     * converts between Long and Int.
     */
    public var width: Int = 0
        get() {
            val reference = io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.metadata.getOrThrow("width")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, propertyInfo.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) null else transport
                // realm_value_t_integer_get returns a Long and is only called when the value type
                // is not null.
                val longValue: Long? =
                    if (present != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(present), present) else null
                // The !! throws NullPointerException when the stored value is null. toInt keeps
                // only the low 32 bits, so a stored 2147483648 reads back as -2147483648 and
                // 4294967297 reads back as 1.
                longValue!!.toInt()
            }
        }
        set(value) {
            val reference = io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                // Widening Int to Long loses nothing, so any Int written here reads back unchanged
                // through the getter. The conversion has no side effects, so running it before
                // checkValid changes nothing.
                val longValue = value.toLong()
                reference.checkValid()
                val classInfo = reference.metadata
                val propertyInfo = classInfo.getOrThrow("width")
                val primaryKeyInfo = classInfo.primaryKeyProperty
                val primaryKey = if (primaryKeyInfo != null) PropertyKey(primaryKeyInfo.key.key) else null
                val columnKey = propertyInfo.key.key
                if (primaryKey != null && columnKey == primaryKey.key) {
                    val primaryKeyProperty = classInfo[primaryKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = trackingRealmValueAllocator()
                try {
                    // longTransport carries the widened value. The allocator is freed in finally,
                    // exactly as in the string setters.
                    val transport = allocator.longTransport(longValue)
                    realmcJNI.realm_set_value(reference.objectPointer.ptr, columnKey, realm_value_t.getCPtr(transport), transport, false)
                } finally {
                    allocator.free()
                }
            }
        }

    /**
     * Works the same as width, keyed by "height": the same low-32-bit truncation on read and the
     * same failure when the stored value is null.
     */
    public var height: Int = 0
        get() {
            val reference = io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.metadata.getOrThrow("height")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, propertyInfo.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) null else transport
                val longValue: Long? =
                    if (present != null) realmcJNI.realm_value_t_integer_get(realm_value_t.getCPtr(present), present) else null
                longValue!!.toInt()
            }
        }
        set(value) {
            val reference = io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                val longValue = value.toLong()
                reference.checkValid()
                val classInfo = reference.metadata
                val propertyInfo = classInfo.getOrThrow("height")
                val primaryKeyInfo = classInfo.primaryKeyProperty
                val primaryKey = if (primaryKeyInfo != null) PropertyKey(primaryKeyInfo.key.key) else null
                val columnKey = propertyInfo.key.key
                if (primaryKey != null && columnKey == primaryKey.key) {
                    val primaryKeyProperty = classInfo[primaryKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = trackingRealmValueAllocator()
                try {
                    val transport = allocator.longTransport(longValue)
                    realmcJNI.realm_set_value(reference.objectPointer.ptr, columnKey, realm_value_t.getCPtr(transport), transport, false)
                } finally {
                    allocator.free()
                }
            }
        }

    /**
     * Uses the same string path as type, keyed by "orientation", with the same primary-key guard
     * and allocator handling.
     */
    public var orientation: String = ""
        get() {
            val reference = io_realm_kotlin_objectReference
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.metadata.getOrThrow("orientation")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, propertyInfo.key.key, realm_value_t.getCPtr(transport), transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(realm_value_t.getCPtr(transport), transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(realm_value_t.getCPtr(present), present) else null) as String
            }
        }
        set(value) {
            val reference = io_realm_kotlin_objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val classInfo = reference.metadata
                val propertyInfo = classInfo.getOrThrow("orientation")
                val primaryKeyInfo = classInfo.primaryKeyProperty
                val primaryKey = if (primaryKeyInfo != null) PropertyKey(primaryKeyInfo.key.key) else null
                val columnKey = propertyInfo.key.key
                if (primaryKey != null && columnKey == primaryKey.key) {
                    val primaryKeyProperty = classInfo[primaryKey]!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.className}.${primaryKeyProperty.name}'"
                    )
                }
                val allocator = trackingRealmValueAllocator()
                try {
                    val transport = allocator.stringTransport(value)
                    realmcJNI.realm_set_value(reference.objectPointer.ptr, columnKey, realm_value_t.getCPtr(transport), transport, false)
                } finally {
                    allocator.free()
                }
            }
        }

    /**
     * Set from outside through RealmObjectInternal. Within this class it is only assigned null, at
     * construction.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? = null

    /**
     * Identity is checked first. Otherwise equality needs the same runtime class, both sides
     * managed, the same version and the same object key. Two unmanaged instances with identical
     * field values are therefore equal only when they are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        var isSameObject = false

        if (this === other) {
            isSameObject = true
        } else {
            // Comparing javaClass rejects subclasses and other model types before the cast, so the
            // cast to BaseRealmObject cannot fail here.
            if (other != null && javaClass == other.javaClass) {
                val otherObject = other as BaseRealmObject

                // The && chain short-circuits, so version() and objectKey are only queried when
                // both objects are managed. The same row read at two different versions compares
                // unequal.
                val sameRow =
                    this.isManaged() &&
                    otherObject.isManaged() &&
                    this.version() == otherObject.version() &&
                    RealmObjectHelper.objectKey(this) == RealmObjectHelper.objectKey(otherObject)

                isSameObject = sameRow
            }
        }

        return isSameObject
    }

    /**
     * Hashing is delegated to the library helper. Whatever it computes has to stay consistent with
     * equals above, which depends on managed state, version and object key.
     */
    override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

    /**
     * Delegated as well, so the text for a managed instance comes from the library helper, not
     * from the backing fields.
     */
    override fun toString(): String = RealmObjectHelper.realmToString(this)

    /**
     * The companion supplies what the library reads about this class: its KClass, class name,
     * field map, class kind, schema and a factory for new instances.
     */
    public companion object : RealmObjectCompanion {
        override val io_realm_kotlin_class: KClass<PosterRealm> = PosterRealm::class

        // The schema's ClassInfo is built from this same string, so the schema name and this class
        // name cannot drift apart.
        override val io_realm_kotlin_className: String = "PosterRealm"

        // Maps each stored property name to its Kotlin type and property reference. width and
        // height are listed as Int, while their accessors move them through Long values. Keys here
        // must equal the names passed to getOrThrow in the accessors.
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KMutableProperty1<PosterRealm, *>>> = mapOf(
            "type" to (String::class to PosterRealm::type),
            "name" to (String::class to PosterRealm::name),
            "url" to (String::class to PosterRealm::url),
            "width" to (Int::class to PosterRealm::width),
            "height" to (Int::class to PosterRealm::height),
            "orientation" to (String::class to PosterRealm::orientation)
        )

        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD

        // Builds the schema description of six properties, none of them a collection: four strings
        // (type, name, url, orientation) and two ints (width, height).
        override fun io_realm_kotlin_schema(): RealmClassImpl {
            // The accessors never read this class key. They take column keys from
            // reference.metadata instead.
            val classKey = INVALID_CLASS_KEY
            val classInfo = ClassInfo(io_realm_kotlin_className, "", 6L, 0L, classKey, 0)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val typeProperty = createPropertyInfo("type", stringType, noCollection, null, false, false, false)
            val nameProperty = createPropertyInfo("name", stringType, noCollection, null, false, false, false)
            val urlProperty = createPropertyInfo("url", stringType, noCollection, null, false, false, false)
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            // The order is the three string properties, then width and height, then orientation,
            // the same order as io_realm_kotlin_fields. Adding a property needs an entry here, one
            // in the field map and a matching accessor.
            val properties = listOf(
                typeProperty,
                nameProperty,
                urlProperty,
                createPropertyInfo("width", intType, noCollection, null, false, false, false),
                createPropertyInfo("height", intType, noCollection, null, false, false, false),
                createPropertyInfo("orientation", stringType, noCollection, null, false, false, false)
            )
            // Pairs the class-level info with the property list in the order built above.
            return RealmClassImpl(classInfo, properties)
        }

        // Returns a new instance with io_realm_kotlin_objectReference null, so it starts unmanaged and holds the
        // defaults.
        override fun io_realm_kotlin_newInstance(): Any = PosterRealm()

        // The companion names no primary-key property. The setters' primary-key guard still reads
        // it from runtime metadata rather than from this value.
        override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? = null
    }
}
