package app.data.remote

import app.error.ApiException

/**
 * Throws ApiException on failure, using 0 when code is null.
 */
suspend fun remWatchLaterSuspend(loader: RetrofitServiceLoader, id: Int) {
    (loader.contentService.remWatchLater(id, null)).run {
        if (!this.isSuccess)
            throw ApiException(error, code ?: 0);
        else
            response!!
    }
}
