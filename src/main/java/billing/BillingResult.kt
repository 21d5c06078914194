/*
 * Pairs a BillingStatus with an ApiException that may be null; Parcelize makes it parcelable.
 */
package billing

import android.os.Parcelable
import app.net.ApiException
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingResult(val status: BillingStatus, val error: ApiException?) : Parcelable
