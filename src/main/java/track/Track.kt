package track

/**
 * Data class representing a video track/quality level
 */
data class Track(
    val index: Int,
    val title: String,
    val trackHeight: Int,
    val bitrate: Int,
    val isSelected: Boolean = false
)
