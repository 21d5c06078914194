package app.content

import android.content.Context
import app.data.remote.RetrofitStatusLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppConfigRepository(val context: Context, rest: RetrofitStatusLoader) {
    /**
     * DebugEnvLoader receives this repository and runs on the IO dispatcher.
     */
    suspend fun loadConfig() = withContext(Dispatchers.IO) { DebugEnvLoader(this@AppConfigRepository).run() }
}
