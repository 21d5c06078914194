/*
 * Replaces all stored package metadata with items in one Realm write, through RealmBatchWriter's
 * type 0 branch.
 */
package app.jalsalia

import app.model.PackageMetadata

class PackageMetadataSaver(private val database: PackageLocalStorage, private val items: List<PackageMetadata>) {

    suspend fun save() {
        database.currentRealm.write(
            block = RealmBatchWriter(items, type = 0)
        )
    }
}
