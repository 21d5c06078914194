// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the extension functions the app calls.
package io.realm.kotlin.ext

import io.realm.kotlin.TypedRealm
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmListImpl
import io.realm.kotlin.types.TypedRealmObject

fun <T> realmListOf(vararg elements: T): RealmList<T> = RealmListImpl(elements.toMutableList())

fun <T> Iterable<T>.toRealmList(): RealmList<T> = RealmListImpl(toMutableList())

inline fun <reified T : TypedRealmObject> TypedRealm.query(query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
    query(T::class, query, *args)

/** True when the object is held by a store (was returned by copyToRealm or a query). */
fun BaseRealmObject.isManaged(): Boolean = RealmStore.storeOf(this) != null

/** True unless the object was stored and has been deleted since. */
fun BaseRealmObject.isValid(): Boolean = RealmStore.isValid(this)

/** The number of writes the object's store had seen when this was called; null store: 0. */
fun BaseRealmObject.version(): io.realm.kotlin.VersionId = io.realm.kotlin.VersionId(RealmStore.storeOf(this)?.version ?: 0)
