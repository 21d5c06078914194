package app.data.remote

import app.error.ApiException

/**
 * The literal "OK" is always sent alongside hash. On failure this throws ApiException, using 0
 * when code is null.
 */
suspend fun eventWatchFinishSuspend(loader: RetrofitServiceLoader, packageId: Int, seasonId: Int, episodeId: Int, contentType: Int, position: Int, duration: Int, hash: String) {
    (loader.contentService.eventWatchFinish(packageId, seasonId, episodeId, contentType, position, duration, "OK", hash)).run {
        if (!this.isSuccess)
            throw ApiException(error, code ?: 0);
        else
            response!!
    }
}
