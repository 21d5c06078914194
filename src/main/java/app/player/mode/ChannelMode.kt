package app.player.mode

/** How a TV channel plays: the live broadcast, or a recorded programme between two air times. */
enum class ChannelMode {
    LIVE,
    ARCHIVE
}
