/*
 * Builds an OkHttp logging interceptor whose messages pass through a RedactingLogger that shares
 * these NetworkLogging settings.
 */
package app.logging

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Provider function for OkHttp HttpLoggingInterceptor.
 */
class LoggingInterceptorProvider(
    @JvmField val settings: NetworkLogging
) : () -> Any {

    override fun invoke(): Any {
        val logging = HttpLoggingInterceptor(RedactingLogger(settings))
        return logging
    }
}
