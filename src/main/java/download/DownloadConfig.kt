package download

import android.content.Context
import app.content.ContentFacade

/**
 * The stored context is the base for the cache folder path.
 */
class DownloadConfig(applicationContext: Context, val contentFacade: ContentFacade) {
    val context: Context
    init {
        context = applicationContext
    }
}
