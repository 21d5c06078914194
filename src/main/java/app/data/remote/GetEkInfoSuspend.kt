/*
 * Fetches one item's info by id and maps the result through RemoteMapper.remote into an EkInfo.
 */
package app.data.remote

import app.model.EkInfo

import tv.obteza.data.repository.rest.service.ContentService

import app.image.mapResponse
import app.mapping.RemoteMapper

suspend fun getEkInfoSuspend(loader: RetrofitServiceLoader, id: Int): EkInfo =
    (loader.service as ContentService).getEkInfo(id).let { it.mapResponse(RemoteMapper.remote) };
