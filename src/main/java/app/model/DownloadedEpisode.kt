/*
 * Holds one downloaded episode's ids, position, title, poster link and free flag as an immutable
 * value. Equality and hashing cover all six fields, so two instances built from the same data
 * compare and hash alike.
 */
package app.model

class DownloadedEpisode(
    val id: Int,
    val orderNumber: Int,
    val position: Int,
    val title: String,
    val posterUrl: String,
    val isFree: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadedEpisode) return false
        return id == other.id &&
                title == other.title &&
                orderNumber == other.orderNumber &&
                posterUrl == other.posterUrl &&
                position == other.position &&
                isFree == other.isFree
    }

    /**
     * Int fields are folded in as they are, while String and Boolean fields add their own
     * hashCode, each step multiplying the running total by 31.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + orderNumber
        result = 31 * result + posterUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + isFree.hashCode()
        return result
    }

    override fun toString(): String =
        "DownloadedEpisode(id=$id, title=$title, orderNumber=$orderNumber, posterUrl=$posterUrl, position=$position, isFree=$isFree)"
}
