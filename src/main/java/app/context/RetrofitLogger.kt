package app.context

import android.util.Log
import app.constraints.ConstraintsPacking
import okhttp3.logging.HttpLoggingInterceptor

class RetrofitLogger(private val mode: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        when (mode) {
            // Each line of the message becomes its own log entry under the "Retrofit" tag.
            0 -> ConstraintsPacking.splitLines(message).forEach { line -> Log.d("Retrofit", line) }
            else -> ConstraintsPacking.splitLines(message).forEach { line -> Log.d("Retrofit", line) }
        }
    }
}
