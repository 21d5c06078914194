package app.content

import app.data.remote.RetrofitServiceLoader
import app.model.EkScreen
import app.jalsalia.ContentLocalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentRepository(val rest: RetrofitServiceLoader, val localStorage: ContentLocalStorage) {
    /**
     * Each job gets this repository to reach rest and localStorage, and each call moves to the IO
     * dispatcher.
     */
    suspend fun getContent(id: Int) = withContext(Dispatchers.IO) {
        ContentGetJob(this@ContentRepository, id).run()
    }

    suspend fun getContentInfo(id: Int) = withContext(Dispatchers.IO) {
        ContentInfoGetJob(this@ContentRepository, id).run()
    }

    suspend fun storeEkScreen(screen: EkScreen) {
        withContext(Dispatchers.IO) {
            EkScreenStoreJob(this@ContentRepository, screen).run()
        }
    }

    /**
     * Returns Unit, so callers see the refreshed info only by reading localStorage.
     */
    suspend fun refreshEkInfo(id: Int) {
        withContext(Dispatchers.IO) {
            ContentRefreshJob(this@ContentRepository, id).run()
        }
    }
}
