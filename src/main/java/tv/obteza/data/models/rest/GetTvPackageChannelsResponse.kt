/*
 * Gson-mapped response whose tv_channels list is read into items, null by default.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetTvPackageChannelsResponse(
    @SerializedName("tv_channels") var items: List<TvStreamRest>? = null,
)
