/*
 * Fetches the similar list for an id, passing the fixed arguments 0 and 20, and maps the result
 * through RemoteMapper.profile.
 */
package app.data.remote

import app.model.EkMetadata

import tv.obteza.data.repository.rest.service.ContentService

import app.image.mapResponse
import app.mapping.RemoteMapper

suspend fun getListSimilarSuspend(loader: RetrofitServiceLoader, id: Int): List<EkMetadata> =
    (loader.service as ContentService).getListSimilar(id, 0, 20).let { it.mapResponse(RemoteMapper.profile) };
