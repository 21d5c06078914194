/*
 * Removes an item from watch-later through ContentService; an unsuccessful result throws
 * ApiException with its code, or 0 when none.
 */
package app.data.remote

import app.net.ApiException
import tv.obteza.data.repository.rest.service.ContentService

suspend fun remWatchLaterSuspend(loader: RetrofitServiceLoader, id: Int) {
    ((loader.service as ContentService).remWatchLater(id, null)).run {
        if (!this.isSuccess)
            throw ApiException(code ?: 0, error);
        else
            response!!
    }
}
