// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the members the app calls, backed by the in-memory store of
// io.realm.kotlin.internal.RealmStore.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/** Every Realm model class implements this. */
interface BaseRealmObject : Deleteable

/** A model class with a class of its own in the schema. */
interface TypedRealmObject : BaseRealmObject

/** The base of the app's Realm model classes. */
interface RealmObject : TypedRealmObject

/** An embedded model class (stored inside its parent). */
interface EmbeddedRealmObject : TypedRealmObject
