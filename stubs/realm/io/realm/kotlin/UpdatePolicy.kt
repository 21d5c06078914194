// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library).
package io.realm.kotlin

/** What copyToRealm does with an object whose primary key is already stored. */
enum class UpdatePolicy {
    /** Fail with IllegalArgumentException. */
    ERROR,
    /** Overwrite every field of the stored object. */
    ALL
}

/** What MutableRealm.delete takes: an object, a query result or a list of objects. */
interface Deleteable

/** A version of a store's data. */
data class VersionId(val version: Long)
