// Stand-in for Realm Kotlin's native interop (io.realm.kotlin.internal.interop), whose native core
// is not served for this machine (no Linux Arm library). "Pointers" are numbers that the in-memory
// store (io.realm.kotlin.internal.RealmStore) hands out for its stored objects and value structs;
// the calls that the compiler-plugin output makes read and write the stored objects' fields.
package io.realm.kotlin.internal.interop

import io.realm.kotlin.internal.RealmStore
import java.util.concurrent.atomic.AtomicLong

/** A native handle. */
class LongPointerWrapper(val ptr: Long) {
    fun `getPtr$cinterop_release`(): Long = ptr
}

/** The key of a property (a stored field) in the store. */
data class PropertyKey(val key: Long)

/** The key of a class in the store. */
data class ClassKey(val key: Long)

/** A stored object's class and handle, as a link field holds it. */
data class Link(val classKey: ClassKey, val objKey: Long)

enum class PropertyType {
    RLM_PROPERTY_TYPE_INT, RLM_PROPERTY_TYPE_BOOL, RLM_PROPERTY_TYPE_STRING, RLM_PROPERTY_TYPE_BINARY,
    RLM_PROPERTY_TYPE_MIXED, RLM_PROPERTY_TYPE_TIMESTAMP, RLM_PROPERTY_TYPE_FLOAT, RLM_PROPERTY_TYPE_DOUBLE,
    RLM_PROPERTY_TYPE_OBJECT, RLM_PROPERTY_TYPE_LINKING_OBJECTS
}

enum class CollectionType { RLM_COLLECTION_TYPE_NONE, RLM_COLLECTION_TYPE_LIST, RLM_COLLECTION_TYPE_SET, RLM_COLLECTION_TYPE_DICTIONARY }

/** Type codes of a realm_value_t. */
object ValueType {
    const val RLM_TYPE_NULL = 0
    const val RLM_TYPE_INT = 1
    const val RLM_TYPE_BOOL = 2
    const val RLM_TYPE_STRING = 3
    const val RLM_TYPE_BINARY = 4
    const val RLM_TYPE_FLOAT = 6
    const val RLM_TYPE_DOUBLE = 7
    const val RLM_TYPE_LINK = 10
}

/** A class of the schema: name, primary key name ("" for none), property counts, key, flags. */
class ClassInfo(
    val name: String,
    val primaryKey: String,
    val numProperties: Long,
    val numComputedProperties: Long,
    val key: Long,
    val flags: Int,
)

/** A property of the schema. Flags: 1 nullable, 2 primary key, 4 indexed. */
class PropertyInfo(
    val name: String,
    val publicName: String,
    val type: PropertyType,
    val collectionType: CollectionType,
    val linkTarget: String,
    val linkOriginPropertyName: String,
    val key: PropertyKey,
    val flags: Int,
)

/** The key a class gets before the store has numbered it. */
const val INVALID_CLASS_KEY: Long = -1
val INVALID_PROPERTY_KEY = PropertyKey(-1)

/** One value crossing the interop: a type code and the value of that type. */
class realm_value_t {
    private val cPtr: Long = nextValue.incrementAndGet()
    internal var type: Int = ValueType.RLM_TYPE_NULL
    internal var value: Any? = null

    internal fun put(v: Any?) {
        value = v
        type = when (v) {
            null -> ValueType.RLM_TYPE_NULL
            is Long, is Int, is Short, is Byte -> ValueType.RLM_TYPE_INT
            is Boolean -> ValueType.RLM_TYPE_BOOL
            is String -> ValueType.RLM_TYPE_STRING
            is ByteArray -> ValueType.RLM_TYPE_BINARY
            is Float -> ValueType.RLM_TYPE_FLOAT
            is Double -> ValueType.RLM_TYPE_DOUBLE
            is Link -> ValueType.RLM_TYPE_LINK
            else -> throw IllegalArgumentException("Not a Realm value: $v")
        }
    }

    companion object {
        private val nextValue = AtomicLong()
        @JvmStatic
        fun getCPtr(obj: realm_value_t?): Long = obj?.cPtr ?: 0
    }
}

/** The native calls, served by the in-memory store. */
object realmcJNI {
    @JvmStatic
    fun realm_get_value(obj: Long, propertyKey: Long, valuePtr: Long, value: realm_value_t): Boolean {
        value.put(RealmStore.readField(obj, propertyKey))
        return true
    }

    @JvmStatic
    fun realm_set_value(obj: Long, propertyKey: Long, valuePtr: Long, value: realm_value_t, isDefault: Boolean): Boolean {
        RealmStore.writeField(obj, propertyKey, value.value)
        return true
    }

    @JvmStatic
    fun realm_value_t_type_get(ptr: Long, value: realm_value_t): Int = value.type
    @JvmStatic
    fun realm_value_t_string_get(ptr: Long, value: realm_value_t): String = value.value as String
    @JvmStatic
    fun realm_value_t_integer_get(ptr: Long, value: realm_value_t): Long = (value.value as Number).toLong()
    @JvmStatic
    fun realm_value_t__boolean_get(ptr: Long, value: realm_value_t): Boolean = value.value as Boolean
    @JvmStatic
    fun realm_value_t_fnum_get(ptr: Long, value: realm_value_t): Float = (value.value as Number).toFloat()
    @JvmStatic
    fun realm_value_t_dnum_get(ptr: Long, value: realm_value_t): Double = (value.value as Number).toDouble()
    @JvmStatic
    fun realm_value_t_binary_get(ptr: Long, value: realm_value_t): ByteArray = value.value as ByteArray
    @JvmStatic
    fun realm_equals(a: Long, b: Long): Boolean = a == b
}

/** The link a realm_value_t holds. */
fun realm_value_t.asLink(): Link = value as Link

/** Makes realm_value_t structs for writes; free() lets go of them. */
class JvmMemTrackingAllocator {
    private val made = ArrayList<realm_value_t>()

    private fun make(v: Any?): realm_value_t = realm_value_t().also { it.put(v); made.add(it) }

    fun nullTransport(): realm_value_t = make(null)
    fun longTransport(value: Long?): realm_value_t = make(value)
    fun booleanTransport(value: Boolean?): realm_value_t = make(value)
    fun floatTransport(value: Float?): realm_value_t = make(value)
    fun doubleTransport(value: Double?): realm_value_t = make(value)
    fun stringTransport(value: String?): realm_value_t = make(value)
    fun byteArrayTransport(value: ByteArray?): realm_value_t = make(value)
    fun realmObjectTransport(value: io.realm.kotlin.internal.RealmObjectReference<*>?): realm_value_t =
        make(value?.let { Link(it.metadata.classKey, it.objectPointer.ptr) })
    fun free() = made.clear()
}

fun trackingRealmValueAllocator(): JvmMemTrackingAllocator = JvmMemTrackingAllocator()


/** The entry to the native calls; here it has nothing to load. */
object RealmInterop
