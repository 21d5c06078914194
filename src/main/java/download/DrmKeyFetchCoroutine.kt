package download

import android.net.Uri
import com.google.android.exoplayer2.offline.DownloadRequest
import java.util.Collections
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import app.model.DownloadedRelease
import app.transform.N_2
import r4.A_2
import r4.b0_2
import u4.C_2
import w3.E_2

/**
 * Fetches the offline license for a stored DRM download and saves its key set id on that
 * download's record.
 */
class DrmKeyFetchCoroutine(
    private val download: DownloadedRelease,
    private val drmSessionFactory: DrmSessionFactory
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A download without DRM data or without a license server needs no key, so the coroutine
        // ends without writing anything.
        val drmExtra = download.drmExtra ?: return
        val licenseServer = drmExtra.licenseServer ?: return

        // The period is later picked by the first stream key, so the stored request must carry at
        // least one.
        val streamKeys = drmSessionFactory.composeContent.gson.value.fromJson(
            C_2.p(download.action),
            DownloadRequest::class.java
        )?.streamKeys ?: emptyList()

        val httpDataSourceFactory = drmSessionFactory.httpDataSourceFactory
        val licenseHelper = E_2(
            w3.e_2(
                q3.h_2.d,
                H2.b_2(licenseServer, false, httpDataSourceFactory),
                HashMap<String, String>(),
                false,
                IntArray(0),
                false,
                A_2(),
            ),
            w3.l_2(),
        )

        // Load the manifest to find the format that carries the DRM init data
        val dataSource = drmSessionFactory.cacheDataSourceFactory.a()
        val manifestParser = Z3.e_2()
        val manifestUri = Uri.parse(download.uri)
        u4.b_2.n(manifestUri, "The uri must be set.")
        val dataSpec = r4.r_2(manifestUri, 0L, 1, null, Collections.emptyMap<String, String>(), 0L, -1L, null, 1)
        val statsDataSource = b0_2(dataSource)
        V3.q_2.a.getAndIncrement()
        statsDataSource.b = 0L
        val inputStream = r4.p_2(statsDataSource, dataSpec)
        // The stream is closed in finally, so a failed parse does not leave it open.
        val manifest = try {
            inputStream.a()
            manifestParser.i(statsDataSource.a.r()!!, inputStream)
        } finally {
            C_2.h(inputStream)
        }

        val period = manifest!!.b(streamKeys[0].a)
        // Track type 2 is tried first, and 1 is used only when the period has no representation of
        // type 2.
        var trackType = 2
        var representation = W4.a_2.K(period, 2)
        if (representation == null) {
            trackType = 1
            representation = W4.a_2.K(period, 1)
        }

        var format: N_2? = null
        if (representation != null) {
            val manifestFormat = representation.a
            var sampleFormat: N_2? = null
            // When the representation has e set, the format read from the media is merged over the
            // manifest format, because the init data may sit in the media rather than the
            // manifest.
            if (representation.e != null) {
                val extractor = W4.a_2.W(trackType, manifestFormat)
                try {
                    W4.a_2.T(extractor, dataSource, representation, false)
                } finally {
                    // The extractor is released even when loading fails.
                    extractor.b()
                }
                val sampleFormats = extractor.i
                u4.b_2.m(sampleFormats)
                sampleFormat = sampleFormats[0]
            }
            format = if (sampleFormat != null) sampleFormat.e(manifestFormat) else manifestFormat
        }

        // With no matching representation there is no init data to request a license for.
        val initFormat = format ?: throw IllegalStateException("Not found drm init data")

        val keySetId: ByteArray
        synchronized(licenseHelper) {
            // The format must carry DRM data (o) before the license request.
            u4.b_2.f(initFormat.o != null)
            keySetId = licenseHelper.a(initFormat)
        }

        // The record is read again by id so the key is written onto its current state; if it was
        // removed in the meantime, nothing is saved.
        val updated = drmSessionFactory.contentFacade.getDownload(download.id)
            ?.copy(licenseKeySetId = keySetId) ?: return
        drmSessionFactory.contentFacade.updateDownload(updated)
    }
}
