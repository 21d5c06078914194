package app.model

/**
 * State of a downloaded release. Stored by name, so renaming a constant changes what is stored.
 */
enum class DownloadStatus {
    QUEUE,
    PREPARING,
    LOADING,
    PAUSED,
    DOWNLOADED,
    REMOVE
}
