package app.content

import android.content.Context
import preferences.PreferenceReader
import preferences.PreferenceWriter

/**
 * The rate-the-app store that AppSettings reaches through its lazy provider. It keeps the count of
 * app opens under "APPLICATION_OPEN_COUNT", which analytics send as the session number.
 */
class RateAppRepository(val context: Context) {

    /** Starts the open count at 0 when none is stored yet. */
    suspend fun onAppCreated() {
        if (PreferenceReader(context, -1, "APPLICATION_OPEN_COUNT").read() == -1) OpenCountInitCoroutine(this)()
    }

    /** Counts one more open of the app. */
    suspend fun onAppStarted() {
        val count = PreferenceReader(context, 0, "APPLICATION_OPEN_COUNT").read() as Int
        PreferenceWriter(context, count + 1, "APPLICATION_OPEN_COUNT").write()
    }
}
