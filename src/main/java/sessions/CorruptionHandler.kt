/*
 * On a CorruptionException from the sessions DataStore, builds a message naming the current
 * process. It passes the message, a tag and the exception to t_2.t, then returns a new
 * MutablePreferences.
 */
package sessions

import android.app.Application
import android.os.Build
import android.os.Process
import datastore.CorruptionException
import preferences.MutablePreferences
import processinfo.ProcessNames

// Logs a corrupted sessions DataStore and replaces its content with fresh preferences.
val instance = { ex: CorruptionException ->
    val processPrefix = buildString {
        append("CorruptionException in sessions DataStore in ")
        val sdkInt = Build.VERSION.SDK_INT
        // Uses Process.myProcessName on API 33 and up, Application.getProcessName on 28 to 32, and
        // ProcessNames below that. A null name becomes "", so the message ends in " in .".
        val name = when {
            sdkInt >= 33 -> Process.myProcessName()
            sdkInt < 28 -> ProcessNames.currentProcessName() ?: ""
            else -> Application.getProcessName() ?: (ProcessNames.currentProcessName() ?: "")
        }
        append(name)
        append('.')
    }
    io.sentry.android.core.t_2.t("FirebaseSessionsRepo", processPrefix, ex)
    MutablePreferences(true)
}
