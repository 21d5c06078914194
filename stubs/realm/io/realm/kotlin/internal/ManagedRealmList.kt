// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the list field of a stored object, as the compiler-plugin output reaches
// it. The list is the one the stored object holds in the in-memory store.
package io.realm.kotlin.internal

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.TypedRealmObject

/** What the elements of a list field are. */
enum class CollectionOperatorType { PRIMITIVE, REALM_ANY, REALM_OBJECT, EMBEDDED_OBJECT }

/** Adds elements to a stored list; objects are stored first. */
class ListOperator<E> internal constructor(
    private val store: RealmStore,
    private val backing: MutableList<E>,
    val operatorType: CollectionOperatorType,
) {
    fun insertAll(index: Int, elements: Collection<E>, updatePolicy: UpdatePolicy, cache: MutableMap<Any, Any>): Boolean {
        @Suppress("UNCHECKED_CAST")
        val stored = elements.map { if (it is TypedRealmObject) store.importObject(it, updatePolicy, cache) as E else it }
        return backing.addAll(index, stored)
    }
}

/** A stored object's list field; [nativePointer] names the list, so two views of one list compare equal. */
class ManagedRealmList<E> internal constructor(
    val nativePointer: LongPointerWrapper,
    val operator: ListOperator<E>,
    private val backing: MutableList<E>,
) : RealmList<E>, MutableList<E> by backing {
    override fun equals(other: Any?): Boolean = backing == other
    override fun hashCode(): Int = backing.hashCode()
    override fun toString(): String = backing.toString()
}
