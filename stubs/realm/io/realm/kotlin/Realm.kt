// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): a realm is a view on one in-memory store (io.realm.kotlin.internal.RealmStore).
package io.realm.kotlin

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/** Reading side of a realm, shared by Realm and MutableRealm. */
interface TypedRealm {
    val configuration: RealmConfiguration

    /** Objects of [clazz] that match [query]; `$0`, `$1`… in the query are [args]. */
    fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}

/** An open realm. Changes go through [write] or [writeBlocking], one at a time. */
interface Realm : TypedRealm {
    suspend fun <R> write(block: MutableRealm.() -> R): R
    fun <R> writeBlocking(block: MutableRealm.() -> R): R
    fun isClosed(): Boolean
    fun close()

    companion object {
        /** Opens the store named by the configuration; realms opened with the same name share it. */
        fun open(configuration: RealmConfiguration): Realm = RealmStore.open(configuration).realm()

        /** Removes the store named by the configuration. */
        fun deleteRealm(configuration: RealmConfiguration) = RealmStore.delete(configuration)
    }
}

/** The realm inside a write transaction. */
interface MutableRealm : TypedRealm {
    /** Stores a copy of [instance] (and of the objects it links) and returns the stored object. */
    fun <T : TypedRealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T
    /** The stored object for [obj], or null when it is not (or no longer) stored. */
    fun <T : BaseRealmObject> findLatest(obj: T): T?
    fun delete(deleteable: Deleteable)
    fun delete(schemaClass: KClass<out TypedRealmObject>)
    fun deleteAll()
}
