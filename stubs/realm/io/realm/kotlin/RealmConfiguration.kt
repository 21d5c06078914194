// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library).
package io.realm.kotlin

import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass

/** Names a store and its schema. */
class RealmConfiguration private constructor(
    val name: String,
    val schema: Set<KClass<out BaseRealmObject>>,
    val schemaVersion: Long,
    val migration: AutomaticSchemaMigration?,
    val deleteRealmIfMigrationNeeded: Boolean,
    val inMemory: Boolean,
) {
    /**
     * The path here is just the name, unlike Realm Kotlin, where it is the absolute path of the
     * realm file in the app's files folder.
     */
    val path: String get() = name

    class Builder(private val schema: Set<KClass<out BaseRealmObject>>) {
        private var name = DEFAULT_NAME
        private var schemaVersion = 0L
        private var migration: AutomaticSchemaMigration? = null
        private var deleteIfNeeded = false
        private var inMemory = false

        fun name(name: String) = apply { this.name = name }
        fun schemaVersion(schemaVersion: Long) = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }
        fun migration(migration: AutomaticSchemaMigration) = apply { this.migration = migration }
        fun deleteRealmIfMigrationNeeded() = apply { deleteIfNeeded = true }
        fun inMemory() = apply { inMemory = true }
        fun build() = RealmConfiguration(name, schema, schemaVersion, migration, deleteIfNeeded, inMemory)
    }

    companion object {
        const val DEFAULT_NAME = "default.realm"
        fun create(schema: Set<KClass<out BaseRealmObject>>): RealmConfiguration = Builder(schema).build()
    }
}
