// LongPointerWrapper.ptr is internal to the realm interop module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.obteza.data.models.localstorage

import Eb.AppContextUtil
import Fb.ListUtils
import com.google.android.gms.internal.cast_tv.g1_2
import e9.RealmObjectCompanion
import e9.RealmObjectHelper
import e9.ManagedRealmObject
import e9.RealmObjectReference
import io.realm.kotlin.internal.interop.b_2
import io.realm.kotlin.internal.interop.d_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import j9.ClassSchema
import app.contract.RealmObjectBase
import app.contract.Refreshable
import app.schema.property.RealmClassKind
import purchase.preview.ViewDragCallback
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Each property has two homes. While realmObject is null, getters and setters use the Kotlin
 * backing field; once it is set, every access goes to native storage and the field is ignored. The
 * "" and 0 defaults therefore describe only unmanaged instances.
 */
public class PosterRealm() : Refreshable, ManagedRealmObject {
    public var type: String = ""
        get() {
            val reference = realmObject
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.f.b("type")
                val transport = realm_value_t()
                // When the stored value is null, the cast to String below throws, so a managed
                // read never yields null or the "" default.
                realmcJNI.realm_get_value(reference.e.ptr, propertyInfo.d, transport.a, transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(present.a, present) else null) as String
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val classInfo = reference.f
                val propertyInfo = classInfo.b("type")
                val primaryKeyInfo = classInfo.f
                val primaryKey = if (primaryKeyInfo != null) m_2(primaryKeyInfo.d) else null
                val columnKey = propertyInfo.d
                // A write to the primary key column is refused with IllegalArgumentException
                // before any value is prepared or written, leaving the stored row unchanged.
                if (primaryKey != null && m_2.a(columnKey, primaryKey)) {
                    val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                // The allocator is taken only after the primary key check, so a rejected write
                // never reaches it; E() is called once the native set has run.
                val allocator = g1_2.o()
                val transport = allocator.P(value)
                realmcJNI.realm_set_value(reference.e.ptr, columnKey, transport.a, transport, false)
                allocator.E()
            }
        }

    public var name: String = ""
        get() {
            val reference = realmObject
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.f.b("name")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.e.ptr, propertyInfo.d, transport.a, transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(present.a, present) else null) as String
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val classInfo = reference.f
                val propertyInfo = classInfo.b("name")
                val primaryKeyInfo = classInfo.f
                val primaryKey = if (primaryKeyInfo != null) m_2(primaryKeyInfo.d) else null
                val columnKey = propertyInfo.d
                if (primaryKey != null && m_2.a(columnKey, primaryKey)) {
                    val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                val allocator = g1_2.o()
                val transport = allocator.P(value)
                realmcJNI.realm_set_value(reference.e.ptr, columnKey, transport.a, transport, false)
                allocator.E()
            }
        }

    public var url: String = ""
        get() {
            val reference = realmObject
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.f.b("url")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.e.ptr, propertyInfo.d, transport.a, transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(present.a, present) else null) as String
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val classInfo = reference.f
                val propertyInfo = classInfo.b("url")
                val primaryKeyInfo = classInfo.f
                val primaryKey = if (primaryKeyInfo != null) m_2(primaryKeyInfo.d) else null
                val columnKey = propertyInfo.d
                if (primaryKey != null && m_2.a(columnKey, primaryKey)) {
                    val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                val allocator = g1_2.o()
                val transport = allocator.P(value)
                realmcJNI.realm_set_value(reference.e.ptr, columnKey, transport.a, transport, false)
                allocator.E()
            }
        }

    public var width: Int = 0
        get() {
            val reference = realmObject
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.f.b("width")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.e.ptr, propertyInfo.d, transport.a, transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                val longValue: Long? =
                    if (present != null) realmcJNI.realm_value_t_integer_get(present.a, present) else null
                // Native storage returns integers as Long, so toInt keeps only the low 32 bits: a
                // stored 4294967297 reads back as 1. A null value fails the !! with a
                // NullPointerException instead of returning 0.
                longValue!!.toInt()
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
            } else {
                // The Int is widened to Long before the write, so every Int value, negatives
                // included, reads back unchanged through the getter.
                val longValue = value.toLong()
                reference.a()
                val classInfo = reference.f
                val propertyInfo = classInfo.b("width")
                val primaryKeyInfo = classInfo.f
                val primaryKey = if (primaryKeyInfo != null) m_2(primaryKeyInfo.d) else null
                val columnKey = propertyInfo.d
                if (primaryKey != null && m_2.a(columnKey, primaryKey)) {
                    val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                val allocator = g1_2.o()
                val transport = allocator.J(longValue)
                realmcJNI.realm_set_value(reference.e.ptr, columnKey, transport.a, transport, false)
                allocator.E()
            }
        }

    public var height: Int = 0
        get() {
            val reference = realmObject
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.f.b("height")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.e.ptr, propertyInfo.d, transport.a, transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                val longValue: Long? =
                    if (present != null) realmcJNI.realm_value_t_integer_get(present.a, present) else null
                // Same narrowing as width: values outside the Int range wrap, and a null value
                // throws a NullPointerException.
                longValue!!.toInt()
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
            } else {
                val longValue = value.toLong()
                reference.a()
                val classInfo = reference.f
                val propertyInfo = classInfo.b("height")
                val primaryKeyInfo = classInfo.f
                val primaryKey = if (primaryKeyInfo != null) m_2(primaryKeyInfo.d) else null
                val columnKey = propertyInfo.d
                if (primaryKey != null && m_2.a(columnKey, primaryKey)) {
                    val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                val allocator = g1_2.o()
                val transport = allocator.J(longValue)
                realmcJNI.realm_set_value(reference.e.ptr, columnKey, transport.a, transport, false)
                allocator.E()
            }
        }

    public var orientation: String = ""
        get() {
            val reference = realmObject
            return if (reference == null) {
                field
            } else {
                val propertyInfo = reference.f.b("orientation")
                val transport = realm_value_t()
                realmcJNI.realm_get_value(reference.e.ptr, propertyInfo.d, transport.a, transport)
                // Value type 0 is a null value.
                val present: realm_value_t? =
                    if (realmcJNI.realm_value_t_type_get(transport.a, transport) == 0) null else transport
                (if (present != null) realmcJNI.realm_value_t_string_get(present.a, present) else null) as String
            }
        }
        set(value) {
            val reference = realmObject
            if (reference == null) {
                field = value
            } else {
                reference.a()
                val classInfo = reference.f
                val propertyInfo = classInfo.b("orientation")
                val primaryKeyInfo = classInfo.f
                val primaryKey = if (primaryKeyInfo != null) m_2(primaryKeyInfo.d) else null
                val columnKey = propertyInfo.d
                if (primaryKey != null && m_2.a(columnKey, primaryKey)) {
                    val primaryKeyProperty = classInfo.a(primaryKey.a)!!
                    throw IllegalArgumentException(
                        "Cannot update primary key property '${reference.a}.${primaryKeyProperty.b}'"
                    )
                }
                val allocator = g1_2.o()
                val transport = allocator.P(value)
                realmcJNI.realm_set_value(reference.e.ptr, columnKey, transport.a, transport, false)
                allocator.E()
            }
        }

    /**
     * Null means unmanaged; this reference decides which branch every accessor takes on each call.
     */
    override var realmObject: RealmObjectReference? = null

    override fun equals(other: Any?): Boolean {
        var isSameObject = false

        if (this === other) {
            isSameObject = true
        } else {
            // Distinct instances can be equal only when other is of exactly this class and all
            // three checks below hold; null or any other class gives false.
            if (other != null && javaClass == other.javaClass) {
                val otherObject = other as RealmObjectBase

                val sameRow =
                    AppContextUtil.H(otherObject) &&
                    AppContextUtil.J(this) == AppContextUtil.J(otherObject) &&
                    ListUtils.v(this) == ListUtils.v(otherObject)

                isSameObject = sameRow
            }
        }

        return isSameObject
    }

    /**
     * Any change to what equals compares must keep hashCode consistent with it, so equal objects
     * still hash alike.
     */
    override fun hashCode(): Int = RealmObjectHelper.g(this)

    override fun toString(): String = RealmObjectHelper.h(this)

    public companion object : RealmObjectCompanion {
        override val realmClass: KClass<PosterRealm> = PosterRealm::class

        override val className: String = "PosterRealm"

        // These keys must stay identical to the strings the accessors pass to b(...) and the names
        // given in buildSchema, since properties are looked up by name.
        override val schemaProperties: Map<String, Pair<KClass<*>, KMutableProperty1<PosterRealm, *>>> = mapOf(
            "type" to (String::class to PosterRealm::type),
            "name" to (String::class to PosterRealm::name),
            "url" to (String::class to PosterRealm::url),
            "width" to (Int::class to PosterRealm::width),
            "height" to (Int::class to PosterRealm::height),
            "orientation" to (String::class to PosterRealm::orientation)
        )

        override val cacheMode: RealmClassKind = RealmClassKind.STANDARD

        override fun buildSchema(): ClassSchema {
            val classKey = o_2.c()
            val classInfo = b_2(className, "", 6L, 0L, classKey, 0)
            val stringType = n_2.RLM_PROPERTY_TYPE_STRING
            val noCollection = d_2.RLM_COLLECTION_TYPE_NONE
            val typeProperty = ViewDragCallback.createRealmClassInfo("type", stringType, noCollection, null, false, false, false)
            val nameProperty = ViewDragCallback.createRealmClassInfo("name", stringType, noCollection, null, false, false, false)
            val urlProperty = ViewDragCallback.createRealmClassInfo("url", stringType, noCollection, null, false, false, false)
            // width and height are declared with the integer property type, which is why their
            // accessors convert between Int and Long.
            val intType = n_2.RLM_PROPERTY_TYPE_INT
            val properties = listOf(
                typeProperty,
                nameProperty,
                urlProperty,
                ViewDragCallback.createRealmClassInfo("width", intType, noCollection, null, false, false, false),
                ViewDragCallback.createRealmClassInfo("height", intType, noCollection, null, false, false, false),
                ViewDragCallback.createRealmClassInfo("orientation", stringType, noCollection, null, false, false, false)
            )
            return ClassSchema(classInfo, properties)
        }

        // Returns a new instance with realmObject null, so it starts unmanaged and holds the
        // defaults.
        override fun createInstance(): Any = PosterRealm()

        // No migration is supplied for this class.
        public override fun getMigration(): KMutableProperty1<*, *>? = null
    }
}
