// Stand-in for Realm Kotlin (io.realm.kotlin), whose native core is not served for this machine
// (no Linux Arm library): the start-up step that records the app's files folder.
package io.realm.kotlin.internal

import android.content.Context
import androidx.startup.Initializer
import java.io.File

/** Records the app's files folder, where Realm files live, when the app starts. */
class RealmInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        filesDir = context.filesDir
        return context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        lateinit var filesDir: File
    }
}
