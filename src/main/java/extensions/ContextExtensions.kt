package extensions

import android.content.Context
import java.io.File

/**
 * The downloads' folder: the app's external files folder, or its internal one when there is no
 * external storage.
 */
fun Context.downloadsDir(): File = getExternalFilesDir(null) ?: filesDir
