package controls

/** The way a PlayerSeekView points: seek backward (LEFT) or forward (RIGHT). */
enum class Direction {
    LEFT,
    RIGHT
}
