package tv.obteza.data.models.rest

import V6.c_2

/**
 * items defaults to null, so a no-argument instance holds no channel list.
 */
data class GetTvPackageChannelsResponse(
    @c_2("tv_channels") var items: List<TvStreamRest>? = null,
)
