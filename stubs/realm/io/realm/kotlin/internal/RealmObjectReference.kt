// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): what a stored object made from compiler-plugin output holds to reach its
// row in the in-memory store.
package io.realm.kotlin.internal

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.INVALID_CLASS_KEY
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.KMutableProperty1

/** The store, class and handle of one stored object. */
class RealmObjectReference<T : BaseRealmObject>(
    val className: String,
    val type: KClass<T>,
    val owner: RealmStore,
    val metadata: ClassMetadata,
    val objectPointer: LongPointerWrapper,
) {
    /** Fails when the object was deleted or its store closed. */
    fun checkValid() {
        check(RealmStore.isHandleValid(objectPointer.ptr)) {
            "Cannot perform this operation on an invalid/deleted object"
        }
    }
}

/** A model class made by the compiler plugin: it holds its reference while it is stored. */
interface RealmObjectInternal : RealmObject {
    var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>?
}

/** The companion object that the compiler plugin gives each model class. */
interface RealmObjectCompanion {
    val io_realm_kotlin_class: KClass<*>
    val io_realm_kotlin_className: String
    val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, Any>>
    val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>?
    val io_realm_kotlin_classKind: RealmClassKind
    fun io_realm_kotlin_schema(): RealmClassImpl
    fun io_realm_kotlin_newInstance(): Any
}

/** The companion the compiler plugin gave a model class, or null. */
internal fun pluginCompanionOrNull(clazz: Class<*>): RealmObjectCompanion? =
    runCatching { clazz.getDeclaredField("Companion").get(null) as? RealmObjectCompanion }.getOrNull()

/**
 * The companion of a model class: the one the compiler plugin made, or, for a model class in source
 * form (no plugin runs here), one derived from its fields. Null for a class that is no model.
 */
fun realmObjectCompanionOrNull(clazz: KClass<*>): RealmObjectCompanion? {
    val java = clazz.java
    pluginCompanionOrNull(java)?.let { return it }
    if (!BaseRealmObject::class.java.isAssignableFrom(java) || java.isInterface || Modifier.isAbstract(java.modifiers)) return null
    return derivedCompanions.getOrPut(java) { DerivedCompanion(java) }
}

private val derivedCompanions = ConcurrentHashMap<Class<*>, RealmObjectCompanion>()

/** What the compiler plugin would have given a model class in source form, read from its fields. */
private class DerivedCompanion(private val java: Class<*>) : RealmObjectCompanion {
    override val io_realm_kotlin_class: KClass<*> = java.kotlin
    override val io_realm_kotlin_className: String = java.simpleName
    private val properties: Map<String, KMutableProperty1<*, *>> =
        java.kotlin.memberProperties.filterIsInstance<KMutableProperty1<*, *>>().associateBy { it.name }
    private val fields = RealmStore.storedFields(java).filter { it.name in properties }
    override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, Any>> =
        fields.associate { it.name to (it.type.kotlin to properties.getValue(it.name)) }
    override val io_realm_kotlin_primaryKey: KMutableProperty1<*, *>? =
        fields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.let { properties[it.name] }
    override val io_realm_kotlin_classKind: RealmClassKind =
        if (EmbeddedRealmObject::class.java.isAssignableFrom(java)) RealmClassKind.EMBEDDED else RealmClassKind.STANDARD

    override fun io_realm_kotlin_schema(): RealmClassImpl {
        val infos = fields.map { field ->
            val list = List::class.java.isAssignableFrom(field.type)
            val element: Class<*>? = if (list) {
                ((field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*>)
            } else field.type
            val type = when {
                element == null -> PropertyType.RLM_PROPERTY_TYPE_MIXED
                BaseRealmObject::class.java.isAssignableFrom(element) -> PropertyType.RLM_PROPERTY_TYPE_OBJECT
                element == String::class.java -> PropertyType.RLM_PROPERTY_TYPE_STRING
                element == Boolean::class.javaPrimitiveType || element == Boolean::class.javaObjectType -> PropertyType.RLM_PROPERTY_TYPE_BOOL
                element == Float::class.javaPrimitiveType || element == Float::class.javaObjectType -> PropertyType.RLM_PROPERTY_TYPE_FLOAT
                element == Double::class.javaPrimitiveType || element == Double::class.javaObjectType -> PropertyType.RLM_PROPERTY_TYPE_DOUBLE
                element == ByteArray::class.java -> PropertyType.RLM_PROPERTY_TYPE_BINARY
                element == RealmAny::class.java -> PropertyType.RLM_PROPERTY_TYPE_MIXED
                else -> PropertyType.RLM_PROPERTY_TYPE_INT
            }
            createPropertyInfo(
                field.name, type,
                if (list) CollectionType.RLM_COLLECTION_TYPE_LIST else CollectionType.RLM_COLLECTION_TYPE_NONE,
                element?.takeIf { type == PropertyType.RLM_PROPERTY_TYPE_OBJECT }?.kotlin,
                !field.type.isPrimitive && !list && properties.getValue(field.name).returnType.isMarkedNullable,
                field.isAnnotationPresent(PrimaryKey::class.java),
                field.isAnnotationPresent(Index::class.java),
            )
        }
        val primaryKey = io_realm_kotlin_primaryKey?.name ?: ""
        return RealmClassImpl(ClassInfo(io_realm_kotlin_className, primaryKey, infos.size.toLong(), 0, INVALID_CLASS_KEY, 0), infos)
    }

    override fun io_realm_kotlin_newInstance(): Any = java.getDeclaredConstructor().newInstance()
}

object RealmObjectHelper {
    /** Stored objects hash by their handle, unstored ones by identity. */
    fun realmHashCode(obj: BaseRealmObject): Int =
        RealmStore.handleOrNull(obj)?.hashCode() ?: System.identityHashCode(obj)

    fun realmToString(obj: BaseRealmObject): String {
        val handle = RealmStore.handleOrNull(obj)
        return if (handle != null) "${obj.javaClass.simpleName}{state:VALID, objKey:$handle}"
        else "${obj.javaClass.simpleName}{state:UNMANAGED}@${Integer.toHexString(System.identityHashCode(obj))}"
    }

    /** The handle of a stored object, or null for one not stored. */
    fun objectKey(obj: BaseRealmObject): Long? = RealmStore.handleOrNull(obj)

    /** The list held in [property] of the stored object [reference] names. */
    fun <E> getList(
        reference: RealmObjectReference<*>,
        property: PropertyMetadata,
        elementClass: KClass<*>,
        operatorType: CollectionOperatorType,
        isRealmAny: Boolean,
        isDynamic: Boolean,
    ): ManagedRealmList<E> = RealmStore.listOf(reference, property, operatorType)
}
