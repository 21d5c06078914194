package app.mappers

import app.model.EkMetadata
import app.model.SearchHint

/**
 * The card of a content search result (and of a global search suggestion): the hint's id, title,
 * year, rating, images and sticker; what a hint does not carry is left blank.
 */
fun SearchHint.toEkMetadata() = EkMetadata(
    id = id.toInt(),
    ekType = "",
    newEpisodesCount = 0,
    posterUrl = imageUrl,
    widePosterUrl = thumbWidePosterUrl,
    widePreviewUrl = "",
    wideBackUrl = "",
    thumbPosterUrl = imageUrl,
    thumbWidePosterUrl = thumbWidePosterUrl,
    thumbWidePreviewUrl = "",
    thumbWideBackUrl = "",
    thumbBannerUrl = "",
    ekTitle = title,
    kinopoiskRating = kinopoisk,
    ratingValue = 0,
    recReason = "",
    genre = "",
    year = year,
    stickerImageUrl = stickerUrl,
    genres = emptyList(),
    countries = emptyList(),
    cursor = "",
    isLastPage = true
)
