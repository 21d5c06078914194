package download

import android.content.Context
import app.content.ContentFacade
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * The stored context is the base for the cache folder path.
 */
class DownloadConfig(applicationContext: Context, val contentFacade: ContentFacade) {
    val context: Context
    init {
        context = applicationContext
    }

    /**
     * Reads the cache's files, decrypted with the stored download key.
     */
    fun createCacheReadDataSource(): DataSource =
        AesCipherDataSource(runBlocking(EmptyCoroutineContext, ReleaseCoroutine(this)), FileDataSource())

    /**
     * Writes into the cache, encrypted with the stored download key. The scratch buffer keeps the
     * written data itself unchanged.
     */
    fun createCacheDataSink(cache: Cache): DataSink =
        AesCipherDataSink(
            runBlocking(EmptyCoroutineContext, ReleaseCoroutine(this)),
            CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE),
            ByteArray(CacheDataSink.DEFAULT_BUFFER_SIZE)
        )
}

/**
 * Reads cached downloads through the config's cache read source.
 */
class CacheReadFactory(private val config: DownloadConfig) : DataSource.Factory {
    override fun createDataSource(): DataSource = config.createCacheReadDataSource()
}
