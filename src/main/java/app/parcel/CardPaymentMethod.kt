/*
 * Parcelable card method holding a token, type, last digits and optional brand; it is a plain
 * class, so equality is by identity.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CardPaymentMethod(
    val token: Token,
    val month: PaymentMethodType,
    val lastDigits: String,
    val paymentSystem: CardBrand?,
) : Parcelable
