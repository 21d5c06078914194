package download

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import app.model.DownloadedRelease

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
        val streamKeys = drmSessionFactory.composeContent.gson.fromJson(
            Util.fromUtf8Bytes(download.action),
            DownloadRequest::class.java
        )?.streamKeys ?: emptyList()

        val httpDataSourceFactory = drmSessionFactory.httpDataSourceFactory
        val licenseHelper = OfflineLicenseHelper(
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setKeyRequestParameters(HashMap<String, String>())
                .setMultiSession(false)
                .setUseDrmSessionsForClearContent(*IntArray(0))
                .setPlayClearSamplesWithoutKeys(false)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                .build(HttpMediaDrmCallback(licenseServer, false, httpDataSourceFactory)),
            DrmSessionEventListener.EventDispatcher(),
        )

        // Load the manifest to find the format that carries the DRM init data
        val dataSource = drmSessionFactory.cacheDataSourceFactory.createDataSource()
        val manifestUri = Uri.parse(download.url)
        val manifest = DashUtil.loadManifest(dataSource, manifestUri)

        val period = manifest.getPeriod(streamKeys[0].periodIndex)
        // Track type 2 (video) is tried first, and 1 (audio) is used only when the period has no
        // representation of type 2. The format read from the media is merged over the manifest
        // format, because the init data may sit in the media rather than the manifest.
        val format = DashUtil.loadFormatWithDrmInitData(dataSource, period)

        // With no matching representation there is no init data to request a license for.
        val initFormat = format ?: throw IllegalStateException("Not found drm init data")

        val keySetId: ByteArray
        synchronized(licenseHelper) {
            // The format must carry DRM data (drmInitData) before the license request.
            Assertions.checkArgument(initFormat.drmInitData != null)
            keySetId = licenseHelper.downloadLicense(initFormat)
        }

        // The record is read again by id so the key is written onto its current state; if it was
        // removed in the meantime, nothing is saved.
        val updated = drmSessionFactory.contentFacade.get(download.epId)
            ?.copy(license = keySetId) ?: return
        drmSessionFactory.contentFacade.save(updated)
    }
}
