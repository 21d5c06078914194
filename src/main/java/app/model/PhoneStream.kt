package app.model

/**
 * Данные о стриме на телефоне
 */
data class PhoneStream(
    val streamUrl: String,
    val hlsStreamUrl: String?,
    val streamName: String,
    val streamPosterUrl: String,
    val counterCatId: Int?,
    val counterVcId: Int?,
    val counterAccount: String?,
    val counterTmsec: String?,
    val type: StreamType,
    val previewTime: Int?
)
