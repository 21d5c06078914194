/*
 * Groups one season's downloaded episodes. Equality and hashing cover id, number and the episode
 * list, which compares element by element through DownloadedEpisode.equals.
 */
package app.model

class DownloadedSeason(
    val id: Int,
    val number: Int,
    val episodes: List<DownloadedEpisode>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadedSeason) return false
        return id == other.id && number == other.number && episodes == other.episodes
    }

    /**
     * For example, id=2, number=3 and an empty list (hash 1) give 2, then 65, then 2016.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + number
        result = 31 * result + episodes.hashCode()
        return result
    }

    override fun toString(): String =
        "DownloadedSeason(id=$id, number=$number, episodes=$episodes)"
}
