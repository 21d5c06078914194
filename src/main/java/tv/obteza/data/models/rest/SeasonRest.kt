package tv.obteza.data.models.rest

import serialization.ApiField

/**
 * Only description and episodes may be null; every field is mutable.
 */
data class SeasonRest(
    @ApiField("season_id") var id: Int,
    @ApiField("season_number") var number: Int,
    @ApiField("season_description") var description: String?,
    @ApiField("is_selected") var isSelected: Boolean,
    @ApiField("EP_id_select") var selectedEpisodeId: Int,
    @ApiField("episodes") var episodes: List<EpisodeRest>?
)
