/*
 * Groups an EkInfo with selected episode and season ids and untyped lists.
 */
package app.model

data class EkScreen(
    val id: Int,
    val ekInfo: EkInfo,
    val selectedEpisodeId: Int,
    val selectedSeasonId: Int,
    val similar: List<Any>,
    val actors: List<Any>
)
