/*
 * Runs PackageMetadataLoader on the IO dispatcher over the store's localStorage and returns its
 * result.
 */
package app.content

import app.jalsalia.PackageMetadataLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageLoader(val store: PackageRepository) {
    
    
    suspend fun load() = withContext(Dispatchers.IO) { PackageMetadataLoader(store.localStorage).load() }
}
