package scale

/**
 * How the video fills the player view: FIT shows the whole picture, FILL covers the view and crops.
 */
enum class ScaleType {
    SCALE_FIT,
    SCALE_FILL
}
