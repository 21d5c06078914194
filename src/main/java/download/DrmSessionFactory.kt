/*
 * Builds a DefaultDrmSessionManager for a uri, a DRM scheme UUID and a license server URL, with
 * key requests sent through the HTTP data source factory. The stored downloads are read by
 * blocking the calling thread on CacheSyncCoroutine, and a matching download's license is handed
 * to the manager before it is returned.
 */
package download

import android.net.Uri
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import app.content.ContentFacade
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import media.DrmSessionProvider

class DrmSessionFactory(val contentFacade: ContentFacade, val composeContent: DownloadKeysHelper, val httpDataSourceFactory: HttpDataSource.Factory, val cacheDataSourceFactory: DataSource.Factory) : DrmSessionProvider {
    fun createDrmSession(uri: Uri, uuid: UUID, str: String?, map: LinkedHashMap<String, String>?): DefaultDrmSessionManager? {
        // Without a license server URL no manager is built and null is returned.
        str ?: return null
        val callback = HttpMediaDrmCallback(str, false, this.httpDataSourceFactory)
        // Each header in the map is set on the callback's key requests; a null map adds none.
        map?.entries?.forEach {
            callback.setKeyRequestProperty(it.key, it.value)
        }
        val sessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .setKeyRequestParameters(HashMap<String, String>())
            .setMultiSession(false)
            .setUseDrmSessionsForClearContent(*IntArray(0))
            .setPlayClearSamplesWithoutKeys(false)
            .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
            .build(callback)
        // Only the first stored release whose url string equals uri.toString() counts; with no
        // match, data is empty and the manager keeps its default mode.
        val f = runBlocking(EmptyCoroutineContext, CacheSyncCoroutine(this)).filter { it.url == uri.toString() }
        val data = if (f.isEmpty()) byteArrayOf() else f[0].license
        // Reuse a stored offline license when one exists for this uri
        if (data.isNotEmpty()) {
            sessionManager.setMode(1, data)
        }
        return sessionManager
    }
}
