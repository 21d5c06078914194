// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): schema migrations over the in-memory store.
package io.realm.kotlin.migration

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject

/** Runs when a store is opened with a higher schema version than it was written with. */
fun interface AutomaticSchemaMigration {
    fun migrate(migrationContext: MigrationContext)

    interface MigrationContext {
        val oldSchemaVersion: Long
        val newSchemaVersion: Long

        /** Calls [block] for every stored object of [className], old and new view of the same row. */
        fun enumerate(className: String, block: (oldObject: DynamicRealmObject, newObject: DynamicMutableRealmObject?) -> Unit)
    }
}
