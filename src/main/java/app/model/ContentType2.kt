package app.model

/**
 * Kind of a search result. Matched against the server's uppercased type text; NONE when none
 * matches.
 */
enum class ContentType2 {
    NONE,
    CONTENT,
    CHANNEL
}
