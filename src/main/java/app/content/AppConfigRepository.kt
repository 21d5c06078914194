/*
 * Each suspend method moves its work onto the IO dispatcher and runs a helper built with this
 * repository, so the helpers reach the context field through it. Most methods return the helper's
 * result; the load methods for the debug flag, stream count and download quality cast it to
 * Boolean or Int first.
 */
package app.content

import android.content.Context
import app.data.remote.RetrofitStatusLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppConfigRepository(val context: Context, rest: RetrofitStatusLoader) {
    suspend fun loadConfig() = withContext(Dispatchers.IO) { DebugEnvLoader(this@AppConfigRepository).run() }

    suspend fun loadDebugMenuFlag() = withContext(Dispatchers.IO) { DebugMenuLoader(this@AppConfigRepository).run() as Boolean }

    suspend fun saveDebugMenuFlag(enabled: Boolean) = withContext(Dispatchers.IO) { DebugMenuFlagSaver(this@AppConfigRepository, enabled).save() }

    /**
     * The cast throws at runtime if the loader's result is not an Int.
     */
    suspend fun loadStreamCount() = withContext(Dispatchers.IO) { DownloadStreamCountLoader(this@AppConfigRepository).run() as Int }

    suspend fun getDownloadQuality() = withContext(Dispatchers.IO) { DownloadQualityLoader(this@AppConfigRepository).run() as Int }
}
