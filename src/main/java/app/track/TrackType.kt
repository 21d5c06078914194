package app.track

/**
 * The kind of a download track: video, audio or subtitles.
 */
enum class TrackType {
    TYPE_VIDEO,
    TYPE_AUDIO,
    TYPE_SUBTITLE
}
