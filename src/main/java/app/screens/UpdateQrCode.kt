/*
 * Screen state carrying the URL for a QR code. Two states are equal exactly when their url strings
 * are equal, and the hash is the url's hash.
 */
package app.screens

class UpdateQrCode(
    val url: String
) : ScreenState {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpdateQrCode) {
            return false
        }
        if (this.url != (other as UpdateQrCode).url) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "UpdateQrCode(url=${this.url})"
    }
}
