package app.content

import app.data.remote.RetrofitServiceLoader
import app.jalsalia.EkInfoLoader
import app.jalsalia.EkScreenLoader
import app.jalsalia.EkScreenWriter
import app.model.EkInfo
import app.model.EkScreen
import app.jalsalia.ContentLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentRepository(val rest: RetrofitServiceLoader, val localStorage: ContentLocalStorage) {
    /**
     * Each call reaches rest or localStorage and moves to the IO dispatcher. The stored info;
     * ClientException when none is stored.
     */
    suspend fun fetchPageSuspend(id: Int) = withContext(Dispatchers.IO) {
        EkInfoLoader(localStorage, id).load()
    }

    /** The stored screen of the content; ClientException when none is stored. */
    suspend fun loadPage(id: Int) = withContext(Dispatchers.IO) {
        EkScreenLoader(localStorage, id).load()
    }

    suspend fun storeContent(screen: EkScreen) {
        withContext(Dispatchers.IO) {
            EkScreenWriter(localStorage, screen).write()
        }
    }

    /**
     * Returns Unit, so callers see the refreshed info only by reading localStorage.
     */
    suspend fun prefetchPage(id: Int) {
        withContext(Dispatchers.IO) {
            ContentRefreshJob(this@ContentRepository, id).run()
        }
    }

    suspend fun storeBook(book: EkInfo) = withContext(Dispatchers.IO, StoreBookLambda(this, book))

    /** Adds the content to watch later, or removes it, on the server. */
    suspend fun markFavorite(add: Boolean, id: Int) = CacheSyncJob(add, this, id).run()
}
