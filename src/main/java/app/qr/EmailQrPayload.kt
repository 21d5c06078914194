/*
 * Pairs an email address with a QR string as one QrPayload kind.
 */
package app.qr

data class EmailQrPayload(
    val email: String,
    val qrString: String
) : QrPayload {
    override fun toString(): String = "Google(email=$email, qrString=$qrString)"
}
