package app.data.remote

import app.image.mapResponse
import app.mapping.RemoteMapper

/**
 * Maps with RemoteMapper.remote and does no isSuccess check here.
 */
suspend fun getEkInfoSuspend(loader: RetrofitServiceLoader, id: Int) =
    loader.contentService.getEkInfo(id).let { it.mapResponse(RemoteMapper.remote) };
