package tv.obteza.data.models.localstorage

import Eb.g_2


import app.bridge.wrapper.E_2

import com.google.android.gms.internal.cast_tv.g1_2

import e9.Z_2
import e9.g0_2
import e9.i0_2
import e9.j0_2

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import app.schema.property.c_2

import app.contract.h_2

/**
 * Each property keeps a plain backing field that is used only while realmObject is null. Once
 * realmObject is attached, ekId, id and seasonId read through native storage, and every setter
 * writes through it.
 */
open class DownloadedEpisodeRealm : h_2, i0_2 {

    /**
     * Null means the object is unmanaged, and every accessor falls back to its backing field. G
     * replaces it and E returns it. Setting it switches all later accessor calls to native
     * storage, and values already held in backing fields are not copied over.
     */
    @JvmField
    var realmObject: j0_2? = null

    var ekId: Int = 0
        get() {
            // Unmanaged reads return the backing field, so a new instance reports 0 here until
            // something is set.
            val reference = realmObject ?: return field
            val property: j9.b_2 = reference.f.b("ekId")
            val objectPointer: LongPointerWrapper = reference.e
            val struct = realm_value_t()
            val pointer = objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.A_2.a // class initialization
            realmcJNI.realm_get_value(pointer, property.d, struct.a, struct)
            val type = realmcJNI.realm_value_t_type_get(struct.a, struct)
            io.realm.kotlin.internal.interop.z_2.b // class initialization
            // type 0 marks a null value
            val state = if (type == 0) 1 else 0
            val value: realm_value_t? = when (state) {
                1 -> null
                0 -> struct
                else -> throw J8.a_2(15)
            }
            // Integers come back from native storage as Long and are narrowed with toInt, which
            // keeps the low 32 bits. For example, 4294967297L becomes 1 and 2147483648L becomes
            // -2147483648.
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
            // The property type is non-null Int, so a stored null makes the !! here throw
            // NullPointerException instead of returning a default.
            return longValue?.toInt()!!
        }
        set(value) {
            val reference = realmObject
            // Writes before the object is attached only touch the backing field and never reach
            // native storage.
            if (reference == null) {
                field = value
                return
            }
            // Int is widened to Long because the native integer value is 64-bit. The sign is kept,
            // so -1 is written as -1L.
            val boxed: Any? = value.toLong()
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("ekId")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            // The property key is compared with the primary key property from the metadata. On an
            // attached object, writing whichever property the metadata marks as primary key throws
            // IllegalArgumentException, and nothing is written.
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.m(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            } else {
                val struct: realm_value_t = allocator.J(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            }
            allocator.E()
        }

    var id: Int = 0
        get() {
            // Same read path as ekId: null state maps to null, and the Long is narrowed with
            // toInt.
            val reference = realmObject ?: return field
            val property: j9.b_2 = reference.f.b("id")
            val objectPointer: LongPointerWrapper = reference.e
            val struct = realm_value_t()
            val pointer = objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.A_2.a // class initialization
            realmcJNI.realm_get_value(pointer, property.d, struct.a, struct)
            val type = realmcJNI.realm_value_t_type_get(struct.a, struct)
            io.realm.kotlin.internal.interop.z_2.b // class initialization
            // type 0 marks a null value
            val state = if (type == 0) 1 else 0
            val value: realm_value_t? = when (state) {
                1 -> null
                0 -> struct
                else -> throw J8.a_2(15)
            }
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
            // A stored null throws here through !!, the same as ekId.
            return longValue?.toInt()!!
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            // Same write path as ekId, including the primary key check before any native write.
            val boxed: Any? = value.toLong()
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("id")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            // If the metadata marks "id" as primary key, this throws whenever id is set on an
            // attached object. In that case id can only be changed while realmObject is null.
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.m(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            } else {
                val struct: realm_value_t = allocator.J(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            }
            allocator.E()
        }

    /**
     * Defaults to -1 rather than 0, so an unmanaged instance reports -1 until something is set.
     * Once attached, reads come from native storage instead.
     */
    var seasonId: Int = -1
        get() {
            val reference = realmObject ?: return field
            val property: j9.b_2 = reference.f.b("seasonId")
            val objectPointer: LongPointerWrapper = reference.e
            val struct = realm_value_t()
            val pointer = objectPointer.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.A_2.a // class initialization
            realmcJNI.realm_get_value(pointer, property.d, struct.a, struct)
            val type = realmcJNI.realm_value_t_type_get(struct.a, struct)
            io.realm.kotlin.internal.interop.z_2.b // class initialization
            // type 0 marks a null value
            val state = if (type == 0) 1 else 0
            val value: realm_value_t? = when (state) {
                1 -> null
                0 -> struct
                else -> throw J8.a_2(15)
            }
            val longValue: Long? = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
            // Same narrowing as ekId: the Long is cut to its low 32 bits, and a stored null
            // throws.
            return longValue?.toInt()!!
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            val boxed: Any? = value.toLong()
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("seasonId")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.m(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            } else {
                val struct: realm_value_t = allocator.J(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            }
            allocator.E()
        }

    /**
     * Only a setter is defined, so reads always return the backing field, even when realmObject is
     * set. The setter writes the string through allocator.P and does not update the backing field
     * while attached.
     */
    var title: String = ""
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("title")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            // Same primary key check as the integer setters, done before the allocator is
            // obtained.
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val struct: realm_value_t = allocator.P(value)
            val pointer = reference.e.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.A_2.a // class initialization
            realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            allocator.E()
        }

    /**
     * Only a setter is defined. Reads return the backing field in both states, while attached
     * writes go to native storage as a 64-bit integer.
     */
    var orderNumber: Int = 0
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            val boxed: Any? = value.toLong()
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("orderNumber")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.m(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            } else {
                val struct: realm_value_t = allocator.J(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            }
            allocator.E()
        }

    /**
     * Same pattern as title: reads return the backing field, and attached writes go through
     * allocator.P.
     */
    var posterUrl: String = ""
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("posterUrl")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val struct: realm_value_t = allocator.P(value)
            val pointer = reference.e.`getPtr$cinterop_release`()
            io.realm.kotlin.internal.interop.A_2.a // class initialization
            realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            allocator.E()
        }

    /**
     * Same pattern as orderNumber: attached writes store the value widened to Long.
     */
    var position: Int = 0
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            val boxed: Any? = value.toLong()
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("position")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.m(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            } else {
                val struct: realm_value_t = allocator.J(boxed as Long)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            }
            allocator.E()
        }

    /**
     * The value is passed through allocator.j as a Boolean, with no widening step. Reads return
     * the backing field only.
     */
    var isFree: Boolean = false
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
                return
            }
            val boxed: Any? = value
            reference.a()
            val metadata: j9.a_2 = reference.f
            val property: j9.b_2 = metadata.b("isFree")
            val primaryKeyProperty: j9.b_2? = metadata.f
            val primaryKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.d) else null
            val key = property.d
            if (primaryKey != null && m_2.a(key, primaryKey)) {
                val keyProperty: j9.b_2 = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${keyProperty.b}'")
            }
            b9.b_2.ERROR // class initialization
            val allocator: E_2 = g1_2.o()
            val objectPointer: LongPointerWrapper = reference.e
            if (boxed is ByteArray) {
                val struct: realm_value_t = allocator.m(boxed)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            } else {
                // The value is always a Boolean here, so the cast cannot fail.
                val struct: realm_value_t = allocator.j(boxed as Boolean)
                val pointer = objectPointer.`getPtr$cinterop_release`()
                io.realm.kotlin.internal.interop.A_2.a // class initialization
                realmcJNI.realm_set_value(pointer, key, struct.a, struct, false)
            }
            allocator.E()
        }

    /**
     * Returns whatever G last stored, or null for an instance that was never attached.
     */
    final override fun E(): j0_2? = realmObject

    final override fun G(value: j0_2?) {
        realmObject = value
    }

    /**
     * Identity and exact class are checked first, so subclass instances never equal this class.
     * The cast on the next branch is reached only once the classes match.
     */
    final override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || this::class != other::class -> false
            !g_2.H((other as p9.a_2)) -> false
            g_2.J((this@DownloadedEpisodeRealm)) != g_2.J(other) -> false
            else -> {
                Fb.a_2.v((this@DownloadedEpisodeRealm)) == Fb.a_2.v(other)
            }
        }
    }

    final override fun hashCode(): Int = g0_2.g(this)

    final override fun toString(): String = g0_2.h(this)


    /**
     * The companion exposes the class name, the model class, the field table, the cache mode and
     * the schema through the Z_2 overrides a to g.
     */
    companion object :
        Z_2 {
        @JvmField
        val className: String = "DownloadedEpisodeRealm"

        // The keys must match the names passed to metadata.b in the accessors and the names given
        // to ye.b_2.t in e. A rename in one place and not the others breaks the lookups.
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

        // Refers to id, the same field named in the class info built in e.
        @JvmField
        val mediator: KMutableProperty1<*, *> = DownloadedEpisodeRealm::id

        @JvmField
        val modelClass: KClass<DownloadedEpisodeRealm> = DownloadedEpisodeRealm::class

        override fun a(): String = className

        override fun b(): KClass<*> = modelClass

        override fun c(): Map<*, *> = fieldTypes

        override fun d(): c_2 = cacheMode

        // The schema is rebuilt on every call, with a fresh class key from o_2.c each time.
        override fun e(): j9.d_2 {
            val classKey: Long = o_2.c()
            // The second argument, "id", matches the mediator property and the one property built
            // below with its sixth flag set to true.
            val classInfo = io.realm.kotlin.internal.interop.b_2(
                "DownloadedEpisodeRealm",
                "id",
                8L,
                0L,
                classKey,
                0,
            )
            val intType: n_2 = n_2.RLM_PROPERTY_TYPE_INT
            val collectionType = io.realm.kotlin.internal.interop.d_2.RLM_COLLECTION_TYPE_NONE
            // The boolean arguments are positional. id differs from the plain fields only in the
            // sixth one, and ekId and seasonId only in the seventh, so reordering them changes the
            // schema.
            val idProperty: l_2 = ye.b_2.t(
                "id",
                intType,
                collectionType,
                null,
                false,
                true,
                false,
            )
            val ekIdProperty: l_2 = ye.b_2.t(
                "ekId",
                intType,
                collectionType,
                null,
                false,
                false,
                true,
            )
            val seasonIdProperty: l_2 = ye.b_2.t(
                "seasonId",
                intType,
                collectionType,
                null,
                false,
                false,
                true,
            )
            val stringType: n_2 = n_2.RLM_PROPERTY_TYPE_STRING
            // Property names, types and order here must agree with fieldTypes and with the
            // accessor names. isFree is the only boolean, and title and posterUrl are the only
            // strings.
            val properties: List<l_2> = listOf(
                idProperty,
                ekIdProperty,
                seasonIdProperty,
                ye.b_2.t(
                    "title",
                    stringType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                ye.b_2.t(
                    "orderNumber",
                    intType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                ye.b_2.t(
                    "posterUrl",
                    stringType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                ye.b_2.t(
                    "position",
                    intType,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
                ye.b_2.t(
                    "isFree",
                    n_2.RLM_PROPERTY_TYPE_BOOL,
                    collectionType,
                    null,
                    false,
                    false,
                    false,
                ),
            )
            return j9.d_2(classInfo, properties)
        }

        @JvmField
        val cacheMode:
            c_2 = c_2.STANDARD

        // Returns a new unmanaged instance: realmObject is null, so it holds only the defaults
        // (seasonId is -1, the other numbers are 0, the strings are empty and isFree is false).
        override fun f(): Any = DownloadedEpisodeRealm()

        override fun g(): KMutableProperty1<*, *> = mediator
    }
}
