package app.quality

/**
 * Video quality of a release. Stored and parcelled by name; the download-quality setting is an
 * ordinal into the constants, so their order matters.
 */
enum class QualityLevel {
    SD,
    HD,
    FHD
}
