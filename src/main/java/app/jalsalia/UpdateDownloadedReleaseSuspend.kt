/*
 * Runs UpdateDownloadedReleaseAction in a write transaction; an unknown releaseId changes nothing.
 */
package app.jalsalia

suspend fun DownloadRepository.updateDownloadedRelease(
    releaseId: Int,
    progress: Float,
    timestamp: Long
) {
    realm.write(
        UpdateDownloadedReleaseAction(
            releaseId,
            progress,
            timestamp
        )
    )
}
