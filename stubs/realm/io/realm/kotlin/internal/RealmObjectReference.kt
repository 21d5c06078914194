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
import kotlin.reflect.KClass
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

/** The companion of a model class made by the compiler plugin, or null. */
fun realmObjectCompanionOrNull(clazz: KClass<*>): RealmObjectCompanion? =
    runCatching { clazz.java.getDeclaredField("Companion").get(null) as? RealmObjectCompanion }.getOrNull()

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
