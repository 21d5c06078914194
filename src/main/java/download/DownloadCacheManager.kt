package download

import android.content.Context
import android.net.Uri
import app.content.ContentFacade
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import media.CacheDataSourceProvider
import s4.u_2

class DownloadCacheManager(val context: Context, val contentFacade: ContentFacade, val config: DownloadConfig, val dataSourceFactory: r4.m_2) : CacheDataSourceProvider {
    val caches = ConcurrentHashMap<String, u_2>()
    fun createDataSource(uri: Uri): s4.d_2 {
        return s4.d_2().apply {
            a = getCache(uri)

            e = dataSourceFactory
            b = CacheReadFactory(config)
            c = null
            d = true
            f = 2
        }
    }

    fun getCache(uri: Uri): u_2 {
        // Each stored download id gets its own cache folder
        val key = runBlocking(EmptyCoroutineContext, CachedSizeCoroutine(this, uri)).toString().hashCode().times(84).toString()
        var dir = File(p2.a_2.s(config.context), "c")
        dir = File(dir, key)
        var value = caches[key]

        if (value == null) {
            var cache = u_2(
                dir, s4.r_2(), u3.a_2(context.applicationContext, "exoplayer_internal.db", null, 1)
            )
            // Concurrent callers may both build a cache; putIfAbsent keeps the first, and the
            // loser uses it, so there is one instance per key.
            val existing = caches.putIfAbsent(key, cache)

            if (existing != null) {
                cache = existing
            }

            value = cache
        }
        return value
    }
}
