/*
 * Runs PackageInfoLoader on the IO dispatcher over the store's localStorage for the given item id,
 * returning what it loads.
 */
package app.content

import app.jalsalia.PackageInfoLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemStateLoader(private val store: PackageRepository, private val itemId: Int) {
    
    
    suspend fun load() = withContext(Dispatchers.IO) { PackageInfoLoader(store.localStorage, itemId).load() }
}
