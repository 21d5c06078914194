/*
 * Reports that playback ended, sending the ids, content type, position, duration and hash with a
 * fixed status string; an unsuccessful result throws ApiException carrying the code, or 0 when
 * null.
 */
package app.data.remote

import app.net.ApiException
import tv.obteza.data.repository.rest.service.ContentService

suspend fun eventWatchFinishSuspend(loader: RetrofitServiceLoader, packageId: Int, seasonId: Int, episodeId: Int, contentType: Int, position: Int, duration: Int, hash: String) {
    ((loader.service as ContentService).eventWatchFinish(packageId, seasonId, episodeId, contentType, position, duration, "OK", hash)).run {
        if (!this.isSuccess)
            throw ApiException(code ?: 0, error);
        else
            response!!
    }
}
