/*
 * Lists the running processes that share this app's uid, flagging which one has the application's
 * process name.
 */
package sessions

import android.app.ActivityManager
import android.content.Context
import preferences.PreferencesKey

object RunningProcesses {
    val sessionIdKey = PreferencesKey<String>("session_id")

    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list yields an empty ArrayList; the last
        // flag is true only for names equal to applicationInfo.processName.
        val processes = am?.runningAppProcesses
            .orEmpty()
            .filter { it.uid == myUid }
            .map { ProcessDetails(it.processName, it.pid, it.importance, it.processName == myProcessName) }
        return ArrayList(processes)
    }
}
