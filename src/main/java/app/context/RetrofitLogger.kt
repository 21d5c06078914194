/*
 * Logs HTTP messages line by line at debug level under the tag "Retrofit", so multi-line bodies
 * appear as separate entries.
 */
package app.context

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class RetrofitLogger(private val mode: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        when (mode) {
            0 -> message.lines().forEach { line -> Log.d("Retrofit", line) }
            else -> message.lines().forEach { line -> Log.d("Retrofit", line) }
        }
    }
}
