// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library).
package io.realm.kotlin.schema

/** How objects of a model class are stored. */
enum class RealmClassKind { STANDARD, EMBEDDED, ASYMMETRIC }
