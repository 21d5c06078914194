// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the list type of Realm model fields.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/** A list field of a Realm model; an ordinary mutable list. */
interface RealmList<E> : MutableList<E>, Deleteable

/** The list behind realmListOf and toRealmList, and behind the lists of stored objects. */
internal class RealmListImpl<E>(private val items: MutableList<E> = ArrayList()) :
    RealmList<E>, MutableList<E> by items {
    override fun equals(other: Any?): Boolean = items == other
    override fun hashCode(): Int = items.hashCode()
    override fun toString(): String = items.toString()
}
