package app.model

/**
 *
 * Данные о медиаконтенте для раздела "Продолжить просмотр"
 */
data class ContinueMetadata(
    // Id контента
    val contentId: Int,

    // Тип контента
    val type: String,

    // Количество новых эпизодов
    val newEpisodesCount: Int,

    // url постера
    val posterUrl: String,

    // url широкого постера
    val widePosterUrl: String,

    // url широкого превью
    val widePreviewUrl: String,

    // url широкого фона
    val wideBackUrl: String,

    // url маленького постера
    val thumbPosterUrl: String,

    // url маленького широкого постера
    val thumbWidePosterUrl: String,

    // url маленького широкого превью
    val thumbWidePreviewUrl: String,

    // url маленького широкого фона
    val thumbWideBackUrl: String,

    // url маленького баннера
    val thumbBannerUrl: String,

    // Название контента
    val title: String,

    // Рейтинг КП
    val kinopoiskRating: Float,

    // Значение рейтинга
    val ratingValue: Int,

    // Причина рекомендации
    val recReason: String,

    // Жанр
    val genre: String,

    // Год выхода
    val year: String,

    // url изображения стикера
    val stickerImageUrl: String,

    // Список жанров, к которым относится контент
    val genres: List<Any>,

    // Список стран создания
    val countries: List<Any>,

    // Курсор
    val cursor: String,

    // Флаг конца коллекции
    val isLastPage: Boolean,

    // Продолжительность
    val duration: Int,

    // Позиция остановки просмотра
    val position: Int,

    // Текущий эпизод
    val episodeNumber: Int?,

    // Текущий сезон
    val seasonNumber: Int?
) {
    /**
     * Replaces the generated data class toString. The label is EkMetadataContinue, and some keys
     * differ from property names: contentId prints as id, type as ekType, title as ekTitle,
     * kinopoiskRating as kinopoiskR.
     */
    override fun toString(): String {
        // Every property appears once, in declaration order, and a null episodeNumber or
        // seasonNumber prints as null. A property added to the class is not printed until it is
        // added here too.
        return "EkMetadataContinue(id=$contentId, ekType=$type, " +
            "newEpisodesCount=$newEpisodesCount, posterUrl=$posterUrl, widePosterUrl=$widePosterUrl, " +
            "widePreviewUrl=$widePreviewUrl, wideBackUrl=$wideBackUrl, thumbPosterUrl=$thumbPosterUrl, " +
            "thumbWidePosterUrl=$thumbWidePosterUrl, thumbWidePreviewUrl=$thumbWidePreviewUrl, " +
            "thumbWideBackUrl=$thumbWideBackUrl, thumbBannerUrl=$thumbBannerUrl, ekTitle=$title, " +
            "kinopoiskR=$kinopoiskRating, ratingValue=$ratingValue, recReason=$recReason, " +
            "genre=$genre, year=$year, stickerImageUrl=$stickerImageUrl, genres=$genres, " +
            "countries=$countries, cursor=$cursor, isLastPage=$isLastPage, duration=$duration, " +
            "position=$position, episodeNumber=$episodeNumber, seasonNumber=$seasonNumber)"
    }
}
