package app.qr

/**
 * What the watch-on-phone screen shows: the loading state, or the QR code with the phone or email
 * it was made for.
 */
sealed interface QrPayload

/** The session and the QR code are still being loaded. */
object LoadingState : QrPayload
