package media

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource

/**
 * What gives the player its data sources over the downloads' caches (DownloadCacheManager).
 */
interface CacheDataSourceProvider {
    fun createDataSource(uri: Uri): DataSource.Factory
}
