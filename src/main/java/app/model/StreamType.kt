package app.model

/**
 * Type of a release or stream. Parsed from the server's type text by name; text matching no
 * constant becomes NONE.
 */
enum class StreamType {
    NONE,
    LIVE,
    TRAILER
}
