/*
 * Parcelable card settings: accepted auth methods and networks, type, last digits and an optional
 * merchant id; equality is by identity.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CardPaymentSettings(
    val authMethods: List<TokenType>,
    val month: PaymentMethodType,
    val lastDigits: String,
    val cardNetworks: List<CardBrand>,
    val merchantId: String?,
) : Parcelable
