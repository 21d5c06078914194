package download

import android.net.Uri
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import app.content.ContentFacade
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import media.DrmSessionProvider
import r4.A_2
import r4.G_2

class DrmSessionFactory(val contentFacade: ContentFacade, val composeContent: ComposeContent, val httpDataSourceFactory: G_2, val cacheDataSourceFactory: r4.m_2) : DrmSessionProvider {
    /**
     * Returns null when no license url is given.
     */
    fun createDrmSession(uri: Uri, uuid: UUID, str: String?, map: LinkedHashMap<String, String>?): w3.e_2? {
        str ?: return null
        val callback = H2.b_2(str, false, this.httpDataSourceFactory)
        // Extra request headers are set on the license callback before the session is built.
        map?.entries?.forEach {
            callback.q(it.key, it.value)
        }
        val sessionManager = w3.e_2(
            uuid,
            callback,
            HashMap<String, String>(),
            false,
            IntArray(0),
            false,
            A_2(),
        )
        // This blocks the calling thread while all stored downloads are read. The first download
        // whose uri matches wins.
        val f = runBlocking(EmptyCoroutineContext, CacheSyncCoroutine(this)).filter { it.uri == uri.toString() }
        val data = if (f.isEmpty()) byteArrayOf() else f[0].licenseKeySetId
        // Reuse a stored offline license when one exists for this uri
        if (data.isNotEmpty()) {
            sessionManager.k(1, data)
        }
        return sessionManager
    }
}
