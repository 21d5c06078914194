package app.quality

enum class QualityLevel {
    SD,
    SDP,
    HD,
    FHD,
}
