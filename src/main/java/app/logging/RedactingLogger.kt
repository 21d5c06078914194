package app.logging

import app.dispatch.SwitchLambda
import Ua.j
import Ua.o_2
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP logger that prefixes and, if enabled, redacts messages before writing them.
 */
class RedactingLogger(
    @JvmField val settings: NetworkLogging
) : HttpLoggingInterceptor.Logger {

    /**
     * Logs a message, applying redaction patterns if enabled.
     */
    override fun log(message: String) {
        var logMessage: String = message

        // Add the prefix if one is set
        val tag = settings.prefix.get()
        if (tag != null) {
            logMessage = "$tag $logMessage"
        }

        // Apply redaction patterns if enabled
        if (settings.redactionEnabled) {
            // Collect the lower-cased keys of key/value pairs in the message
            val matches = j.c0(settings.keyPattern.value.findAll(logMessage), LowercaseGroupTransform)
            val foundKeys = o_2(matches)

            // Redact the message, then rewrite the matching key/value pairs
            val redacted = settings.redactor.value.redact(logMessage)
            logMessage = settings.valuePattern.value.replace(redacted, SwitchLambda(settings, 22, foundKeys))
        }

        // Write the result to the log output
        val output = settings.output
        output.write(output.payload.value, logMessage, null)
    }
}
