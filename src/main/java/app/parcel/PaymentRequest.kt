package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable request pairing an order with card settings, a currency and a region; equality is by
 * identity.
 */
@Parcelize
class PaymentRequest(
    val order: Order,
    val lineItems: List<CardPaymentSettings>,
    val currencyCode: Currency2,
    val countryCode: Region,
) : Parcelable
