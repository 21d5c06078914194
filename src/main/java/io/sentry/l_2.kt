/*
 * Filters directory listings in one of three ways chosen by kind. Kind 0 defers to n_2.a, and any
 * kind above 1 accepts names starting with the target string. Kind 1 turns each .jpg name whose
 * base part parses as a number into a frame added to the cache's list h, and accepts no file.
 */
package io.sentry

import io.sentry.android.replay.i_2
import io.sentry.android.replay.j
import text.StringsJVM
import text.TextSlicing
import java.io.File
import java.io.FilenameFilter

class l_2(target: Any?, kind: Int) : FilenameFilter {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = target

    override fun accept(dir: File, name: String): Boolean {
        when (a) {
            0 -> return (b as n_2).a(name)
            1 -> {
                val cache = b as i_2
                if (StringsJVM.endsWith(name, ".jpg", false)) {
                    val file = File(dir, name)
                    val fileName = file.name
                    // Frame files are named after their timestamp.
                    val timestamp = StringsJVM.toLongOrNull(10, TextSlicing.baseName(fileName, fileName))
                    // Names whose base part isn't a base-10 number are skipped without a frame.
                    if (timestamp != null) {
                        val frame = j(file, timestamp, null)
                        cache.h.add(frame)
                    }
                }
                return false
            }
            else -> return name.startsWith(b as String)
        }
    }
}
