/*
 * Pairs a phone string with a QR string as one QrPayload kind.
 */
package app.qr

data class PhoneQrPayload(
    val phoneString: String,
    val qrString: String
) : QrPayload {
    override fun toString(): String = "Phone(phoneString=$phoneString, qrString=$qrString)"
}
