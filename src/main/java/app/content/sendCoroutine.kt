/*
 * Hands all seven arguments, together with restClient, to ReleaseCall on the IO dispatcher and
 * returns its Result, so a failure reaches the caller as a value and not as an exception.
 */
package app.content

import app.data.remote.ReleaseCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentFacade.send(
    segmentType: Int,
    subject: Int,
    downloadThumbnailPath: String,
    downloadOriginalPath: String,
    isProgressDialog: Boolean?,
    progress: String,
    thumbnail: String,
): Result<Unit> = withContext(Dispatchers.IO) {
    // isProgressDialog may be null and is passed to ReleaseCall as it is.
    ReleaseCall(
        restClient,
        segmentType,
        subject,
        downloadThumbnailPath,
        downloadOriginalPath,
        isProgressDialog,
        progress,
        thumbnail,
    )
}
