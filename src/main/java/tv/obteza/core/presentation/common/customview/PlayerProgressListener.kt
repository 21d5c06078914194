package tv.obteza.core.presentation.common.customview

/**
 * Hears a [PlayerProgress] while the user seeks with it. Positions are in milliseconds.
 */
interface PlayerProgressListener {
    /** A seek begins. */
    fun onProgressStarted()

    fun onProgressUpdated(progress: Int)

    /** The chosen position moved to [seekTime]. */
    fun onProgressChanged(seekTime: Int)

    /** The seek ends at [progress]. */
    fun onProgressStopped(progress: Int)
}
