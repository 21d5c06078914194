/*
 * Parcelable holder of a single MerchantValidationResult code.
 */
package app.parcel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PaymentCode(
    val code: MerchantValidationResult,
) : Parcelable
