package download

import app.content.ContentFacade
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * What the download code reads the stored downloads and the download requests' JSON through
 * (SwitchingProvider2 id 51).
 */
class DownloadKeysHelper(val contentFacade: ContentFacade) {
    /** Writes and reads DownloadRequest (its Uri as a string) as JSON; built on first use. */
    val gson: Gson by lazy { GsonBuilder().registerTypeAdapter(Uri::class.java, UriResolver()).create() }
}
