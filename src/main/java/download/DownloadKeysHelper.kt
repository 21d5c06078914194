package download

import app.content.ContentFacade
import com.google.gson.Gson

/**
 * What the download code reads the stored downloads and the download requests' JSON through
 * (SwitchingProvider2 id 51).
 */
class DownloadKeysHelper(val contentFacade: ContentFacade) {
    /** Writes and reads DownloadRequest as JSON; built on first use. */
    val gson: Gson by lazy { Gson() }
}
