/*
 * Carries one catalogue entry's summary fields together with paging data (cursor, isLastPage) and
 * gives it value semantics by hand. equals, hashCode and toString all walk the same property list.
 * equals and hashCode must stay in step, so a property added to one also has to be added to the
 * other.
 */
package app.model

class EkMetadata(
    val id: Int,
    val ekType: String,
    val newEpisodesCount: Int,
    val posterUrl: String,
    val widePosterUrl: String,
    val widePreviewUrl: String,
    val wideBackUrl: String,
    val thumbPosterUrl: String,
    val thumbWidePosterUrl: String,
    val thumbWidePreviewUrl: String,
    val thumbWideBackUrl: String,
    val thumbBannerUrl: String,
    val ekTitle: String,
    val kinopoiskRating: Float,
    val ratingValue: Int,
    val recReason: String,
    val genre: String,
    val year: String,
    val stickerImageUrl: String,
    val genres: List<String>,
    val countries: List<String>,
    val cursor: String,
    val isLastPage: Boolean,
) {
    /**
     * The rating is printed under the label kinopoiskR, so a log search for kinopoiskRating will
     * not find it.
     */
    override fun toString(): String {
        return "EkMetadata(id=$id, ekType=$ekType, newEpisodesCount=$newEpisodesCount, posterUrl=$posterUrl, widePosterUrl=$widePosterUrl, widePreviewUrl=$widePreviewUrl, wideBackUrl=$wideBackUrl, thumbPosterUrl=$thumbPosterUrl, thumbWidePosterUrl=$thumbWidePosterUrl, thumbWidePreviewUrl=$thumbWidePreviewUrl, thumbWideBackUrl=$thumbWideBackUrl, thumbBannerUrl=$thumbBannerUrl, ekTitle=$ekTitle, kinopoiskR=$kinopoiskRating, ratingValue=$ratingValue, recReason=$recReason, genre=$genre, year=$year, stickerImageUrl=$stickerImageUrl, genres=$genres, countries=$countries, cursor=$cursor, isLastPage=$isLastPage)"
    }

    /**
     * This uses the 31-multiplier fold: each step multiplies the running value by 31 and adds the
     * next property's hash. Int overflow simply wraps, which does no harm to hashing.
     */
    override fun hashCode(): Int {
        var result = this.id
        result = result * 31 + this.ekType.hashCode()
        result = result * 31 + this.newEpisodesCount
        result = result * 31 + this.posterUrl.hashCode()
        result = result * 31 + this.widePosterUrl.hashCode()
        result = result * 31 + this.widePreviewUrl.hashCode()
        result = result * 31 + this.wideBackUrl.hashCode()
        result = result * 31 + this.thumbPosterUrl.hashCode()
        result = result * 31 + this.thumbWidePosterUrl.hashCode()
        result = result * 31 + this.thumbWidePreviewUrl.hashCode()
        result = result * 31 + this.thumbWideBackUrl.hashCode()
        result = result * 31 + this.thumbBannerUrl.hashCode()
        result = result * 31 + this.ekTitle.hashCode()
        // Float.hashCode works on the raw bits. That pairs with the compareTo check in equals, so
        // in both methods NaN matches NaN and 0.0 differs from -0.0.
        result = result * 31 + this.kinopoiskRating.hashCode()
        result = result * 31 + this.ratingValue
        result = result * 31 + this.recReason.hashCode()
        result = result * 31 + this.genre.hashCode()
        result = result * 31 + this.year.hashCode()
        result = result * 31 + this.stickerImageUrl.hashCode()
        result = result * 31 + this.genres.hashCode()
        result = result * 31 + this.countries.hashCode()
        result = result * 31 + this.cursor.hashCode()
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false. For
        // example, a running value of 10 becomes 10*31+1231 = 1541 when isLastPage is true.
        result = result * 31 + if (this.isLastPage) 1231 else 1237
        return result
    }

    /**
     * Compares every property, including cursor and isLastPage, so the same id arriving from
     * different pages counts as a different object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EkMetadata) return false
        val other2 = other
        if (this.id != other2.id) return false
        if (this.ekType != other2.ekType) return false
        if (this.newEpisodesCount != other2.newEpisodesCount) return false
        if (this.posterUrl != other2.posterUrl) return false
        if (this.widePosterUrl != other2.widePosterUrl) return false
        if (this.widePreviewUrl != other2.widePreviewUrl) return false
        if (this.wideBackUrl != other2.wideBackUrl) return false
        if (this.thumbPosterUrl != other2.thumbPosterUrl) return false
        if (this.thumbWidePosterUrl != other2.thumbWidePosterUrl) return false
        if (this.thumbWidePreviewUrl != other2.thumbWidePreviewUrl) return false
        if (this.thumbWideBackUrl != other2.thumbWideBackUrl) return false
        if (this.thumbBannerUrl != other2.thumbBannerUrl) return false
        if (this.ekTitle != other2.ekTitle) return false
        // compareTo is used instead of == so float equality stays consistent with hashCode for NaN
        // and signed zero.
        if (this.kinopoiskRating.compareTo(other2.kinopoiskRating) != 0) return false
        if (this.ratingValue != other2.ratingValue) return false
        if (this.recReason != other2.recReason) return false
        if (this.genre != other2.genre) return false
        if (this.year != other2.year) return false
        if (this.stickerImageUrl != other2.stickerImageUrl) return false
        // List equality depends on order, so the same genres or countries in another order make
        // the objects unequal.
        if (this.genres != other2.genres) return false
        if (this.countries != other2.countries) return false
        if (this.cursor != other2.cursor) return false
        if (this.isLastPage != other2.isLastPage) return false
        return true
    }
}
