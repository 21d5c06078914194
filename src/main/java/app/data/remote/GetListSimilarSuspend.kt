package app.data.remote

import app.image.mapResponse
import app.mapping.RemoteMapper

/**
 * Always sends fixed arguments 0 and 20, then maps with RemoteMapper.profile.
 */
suspend fun getListSimilarSuspend(loader: RetrofitServiceLoader, id: Int) =
    loader.contentService.getListSimilar(id, 0, 20).let { it.mapResponse(RemoteMapper.profile) };
