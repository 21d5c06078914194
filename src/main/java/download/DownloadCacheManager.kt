package download

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.content.ContentFacade
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import media.CacheDataSourceProvider
import extensions.downloadsDir

class DownloadCacheManager(val context: Context, val contentFacade: ContentFacade, val config: DownloadConfig, val dataSourceFactory: DataSource.Factory) : CacheDataSourceProvider {
    val caches = ConcurrentHashMap<String, SimpleCache>()
    override fun createDataSource(uri: Uri): CacheDataSource.Factory {
        return CacheDataSource.Factory().apply {
            setCache(getCache(uri))

            setUpstreamDataSourceFactory(dataSourceFactory)
            setCacheReadDataSourceFactory(CacheReadFactory(config))
            // A null sink factory also makes the cache read-only.
            setCacheWriteDataSinkFactory(null)
            setFlags(2)
        }
    }

    fun getCache(uri: Uri): SimpleCache {
        // Each stored download id gets its own cache folder
        val key = runBlocking(EmptyCoroutineContext, CachedSizeCoroutine(this, uri)).toString().hashCode().times(84).toString()
        var dir = File(config.context.downloadsDir(), "c")
        dir = File(dir, key)
        var value = caches[key]

        if (value == null) {
            // Callers are serialised on the map and reuse a cache already stored, so only
            // one instance per key ever opens the folder.
            value = synchronized(caches) {
                caches.getOrPut(key) { SimpleCache(dir, NoOpCacheEvictor(), StandaloneDatabaseProvider(context)) }
            }
        }
        return value
    }
}
