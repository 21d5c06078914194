/*
 * Describes one season with its nested EpisodeRest list, where EP_id_select carries the selected
 * episode id and is_selected flags whether this season is selected.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class SeasonRest(
    @SerializedName("season_id") var id: Int,
    @SerializedName("season_number") var number: Int,
    @SerializedName("season_description") var description: String?,
    @SerializedName("is_selected") var isSelected: Boolean,
    @SerializedName("EP_id_select") var selectedEpisodeId: Int,
    @SerializedName("episodes") var episodes: List<EpisodeRest>?
)
