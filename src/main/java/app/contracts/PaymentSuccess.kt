/*
 * Holds a successful card payment result and writes it to a Parcel in a fixed order: the token's
 * own fields, a method label, the optional last four digits, then a presence flag and the card
 * network name. The read side in the ParcelFactory built with 14 must follow the same order.
 */
package app.contracts

import app.parcel.CardBrand
import app.parcel.Token
import android.os.Parcel
import android.os.Parcelable
import parcelables.ParcelFactory

public class PaymentSuccess(
    public val paymentToken: Token,
    public val paymentMethodType: Int,
    public val lastFourDigits: String?,
    public val cardNetwork: CardBrand?,
) : DrmExtra {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        paymentToken.writeToParcel(dest, flags)
        // Card is the only payment method type
        dest.writeString("Card")
        dest.writeString(lastFourDigits)
        // A null network is written as flag 0 alone. Otherwise flag 1 is followed by the network's
        // name, so a reader must check the int before reading a string.
        if (cardNetwork == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            dest.writeString(cardNetwork.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSuccess) return false

        if (paymentToken != other.paymentToken) return false
        if (paymentMethodType != other.paymentMethodType) return false
        if (lastFourDigits != other.lastFourDigits) return false
        if (cardNetwork != other.cardNetwork) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentToken.hashCode()
        result = 31 * result + paymentMethodType.hashCode()
        result = 31 * result + lastFourDigits.hashCode()
        result = 31 * result + cardNetwork.hashCode()
        return result
    }

    override fun toString(): String {
        // paymentMethodType prints as Card only when it equals 1; for example, 0 or 2 print
        // paymentMethodType=null.
        return "Success(paymentToken=$paymentToken, paymentMethodType=${if (paymentMethodType != 1) "null" else "Card"}, lastFourDigits=$lastFourDigits, cardNetwork=$cardNetwork)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccess> = ParcelFactory(14)
    }
}
