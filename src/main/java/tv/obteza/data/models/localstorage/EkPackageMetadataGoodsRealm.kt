package tv.obteza.data.models.localstorage

import Eb.g_2
import com.google.android.gms.internal.cast_tv.g1_2
import e9.Z_2
import e9.g0_2
import e9.i0_2
import e9.j0_2
import io.realm.kotlin.internal.interop.d_2
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import app.schema.property.c_2
import app.contract.a_2
import app.contract.h_2
import purchase.preview.b_2

/**
 * Storage depends on objectReference. While it is null, each property reads and writes its own
 * backing field. Once G has set it, every accessor goes through realmcJNI, and the backing fields
 * are no longer read.
 */
open class EkPackageMetadataGoodsRealm : h_2, i0_2 {
    /**
     * Only G ever assigns this, and E returns it unchanged. Values written to the backing fields
     * before G runs are not copied across by any code in this class.
     */
    private var objectReference: j0_2<*>? = null

    final override fun E(): j0_2<*>? = objectReference

    final override fun G(reference: j0_2<*>?) {
        objectReference = reference
    }

    var packageId: Int = 0
        get() {
            // With no reference the getter returns the backing field, so a fresh instance reports
            // its declared defaults: 0, false, 0f and "".
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("packageId").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            // The value is read as a Long and narrowed with toInt, which keeps the low 32 bits. A
            // stored 4294967297 (2^32 + 1) reads back as 1.
            val result = if (isNull) null else realmcJNI.realm_value_t_integer_get(value.a, value).toInt()
            // packageId is declared non-nullable, so a stored null would make this !! throw
            // NullPointerException rather than return a default.
            return result!!
        }
        set(value) {
            // The unmanaged branch skips the primary-key check entirely. This is the only path on
            // which assigning packageId can succeed.
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // The Int is widened to Long before anything else runs, because the value is written
            // through the same J call used for the Long properties.
            val longValue = value.toLong()
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("packageId").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            // packageId is the class's primary key, both in primaryKeyProperty and in the class
            // info built in e. So on a managed object this check always throws for packageId. It
            // throws before realm_set_value, so nothing is written.
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.J(longValue)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var isActive: Boolean = false
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("isActive").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t__boolean_get(value.a, value)
            // A stored null makes this throw NullPointerException, because the Kotlin type is a
            // non-null Boolean.
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("isActive").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.j(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var isActiveParent: Boolean = false
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("isActiveParent").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t__boolean_get(value.a, value)
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("isActiveParent").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.j(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var price: Float = 0f
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("price").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t_fnum_get(value.a, value)
            // Like the other non-nullable getters, a stored null for price throws
            // NullPointerException.
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("price").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.D(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var paymentText: String = ""
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("paymentText").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t_string_get(value.a, value)
            // paymentText is non-null, so a stored null throws here instead of reading as "".
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("paymentText").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.P(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var endedAt: Long? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("endedAt").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            // endedAt is nullable, so a stored null comes back as null without any !!. The Long is
            // returned as read, with no narrowing.
            return if (isNull) null else realmcJNI.realm_value_t_integer_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("endedAt").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            // Null goes through K and a present value through J, so clearing the timestamp stores
            // a null rather than 0.
            val transport = if (value == null) allocator.K() else allocator.J(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var cancelledAt: Long? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("cancelledAt").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            return if (isNull) null else realmcJNI.realm_value_t_integer_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("cancelledAt").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = if (value == null) allocator.K() else allocator.J(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var status: String = ""
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("status").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            val result = if (isNull) null else realmcJNI.realm_value_t_string_get(value.a, value)
            // status is declared non-null, so a stored null fails here with NullPointerException.
            return result!!
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("status").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = allocator.P(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var parentId: Int? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("parentId").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            // The value is narrowed with toInt as in packageId, so values beyond the Int range
            // wrap. A null is passed through as null.
            return if (isNull) null else realmcJNI.realm_value_t_integer_get(value.a, value).toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // The null check happens before the conversion, so value?.toLong keeps null as null
            // and the K branch below stores it.
            val longValue = value?.toLong()
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("parentId").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = if (longValue == null) allocator.K() else allocator.J(longValue)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var parentName: String? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("parentName").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            return if (isNull) null else realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("parentName").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            // A null clears the stored string through K, so it stays distinct from an empty
            // string.
            val transport = if (value == null) allocator.K() else allocator.P(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    var storeType: String? = null
        get() {
            val reference = objectReference ?: return field
            val propertyKey = reference.f.b("storeType").d
            val value = realm_value_t()
            realmcJNI.realm_get_value(reference.e.`getPtr$cinterop_release`(), propertyKey, value.a, value)
            // type 0 marks a null value
            val isNull = realmcJNI.realm_value_t_type_get(value.a, value) == 0
            return if (isNull) null else realmcJNI.realm_value_t_string_get(value.a, value)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.a()
            val metadata = reference.f
            val propertyKey = metadata.b("storeType").d
            val primaryKeyMetadata = metadata.f
            val primaryKey = if (primaryKeyMetadata != null) m_2(primaryKeyMetadata.d) else null
            if (primaryKey != null && m_2.a(propertyKey, primaryKey)) {
                val primaryKeyInfo = metadata.a(primaryKey.a)!!
                throw IllegalArgumentException("Cannot update primary key property '${reference.a}.${primaryKeyInfo.b}'")
            }
            val allocator = g1_2.o()
            val transport = if (value == null) allocator.K() else allocator.P(value)
            realmcJNI.realm_set_value(reference.e.`getPtr$cinterop_release`(), propertyKey, transport.a, transport, false)
            allocator.E()
        }

    companion object : Z_2 {
        private val modelClass = EkPackageMetadataGoodsRealm::class
        private val modelName = "EkPackageMetadataGoodsRealm"
        /**
         * Each entry pairs a property name with its Kotlin class and accessor. Int properties list
         * Int::class even though their values travel as Long. Nullability is not recorded here; it
         * appears only in the schema list in e.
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
         * This must name the same property that the class info in e gives as its primary key,
         * packageId. The setters' primary-key check depends on that agreement.
         */
        private val primaryKeyProperty: KMutableProperty1<*, *> = EkPackageMetadataGoodsRealm::packageId
        private val storageMode = c_2.STANDARD

        override fun a(): String = modelName

        override fun b(): KClass<*> = modelClass

        override fun c(): Map<*, *> = propertyTypes

        override fun d(): c_2 = storageMode

        override fun e(): j9.d_2 {
            val classKey = o_2.c()
            val classInfo = io.realm.kotlin.internal.interop.b_2(
                "EkPackageMetadataGoodsRealm",
                "packageId",
                11L,
                0L,
                classKey,
                0
            )
            // Apart from packageId, whose sixth argument alone is true, the fifth argument is true
            // exactly for the properties typed nullable in Kotlin (endedAt, cancelledAt, parentId,
            // parentName, storeType). A property's Kotlin type and its flag here must change
            // together. Otherwise the !! in a non-null getter can meet a stored null.
            return j9.d_2(
                classInfo,
                listOf(
                    b_2.t("packageId", n_2.RLM_PROPERTY_TYPE_INT, d_2.RLM_COLLECTION_TYPE_NONE, null, false, true, false),
                    b_2.t("isActive", n_2.RLM_PROPERTY_TYPE_BOOL, d_2.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    b_2.t("isActiveParent", n_2.RLM_PROPERTY_TYPE_BOOL, d_2.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    b_2.t("price", n_2.RLM_PROPERTY_TYPE_FLOAT, d_2.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    b_2.t("paymentText", n_2.RLM_PROPERTY_TYPE_STRING, d_2.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    b_2.t("endedAt", n_2.RLM_PROPERTY_TYPE_INT, d_2.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    b_2.t("cancelledAt", n_2.RLM_PROPERTY_TYPE_INT, d_2.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    b_2.t("status", n_2.RLM_PROPERTY_TYPE_STRING, d_2.RLM_COLLECTION_TYPE_NONE, null, false, false, false),
                    b_2.t("parentId", n_2.RLM_PROPERTY_TYPE_INT, d_2.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    b_2.t("parentName", n_2.RLM_PROPERTY_TYPE_STRING, d_2.RLM_COLLECTION_TYPE_NONE, null, true, false, false),
                    b_2.t("storeType", n_2.RLM_PROPERTY_TYPE_STRING, d_2.RLM_COLLECTION_TYPE_NONE, null, true, false, false)
                )
            )
        }

        /**
         * The new instance has no objectReference, so it starts unmanaged with the declared
         * defaults.
         */
        override fun f(): Any = EkPackageMetadataGoodsRealm()

        override fun g(): KMutableProperty1<*, *> = primaryKeyProperty
    }

    final override fun hashCode(): Int {
        // Hashing is delegated to g0_2.g rather than built from the property values.
        return g0_2.g(this)
    }

    final override fun toString(): String {
        return g0_2.h(this)
    }

    final override fun equals(other: Any?): Boolean {
        // Identity is checked first, so an instance always equals itself whatever state it is in.
        if (this === other) return true
        // Only the exact same runtime class can compare equal; a subclass instance is always
        // unequal.
        if (other == null || javaClass != other.javaClass) return false
        val realmObject = other as a_2
        // Two distinct instances that fail the g_2.H check are never equal, even when every
        // property holds the same value. Equality also requires g_2.J to match before the Fb.a_2.v
        // results are compared.
        if (g_2.H(realmObject) && g_2.J(this) == g_2.J(realmObject)) {
            return Fb.a_2.v(this) == Fb.a_2.v(realmObject)
        }
        return false
    }
}
