/*
 * Cancel-payment result that Gson reads from JSON and Android can pass in a Parcel. writeToParcel
 * and createFromParcel must keep the same field order: status, message, then the package id flag
 * and value.
 */
package tv.obteza.data.models.rest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelPayResponse(
    @SerializedName("status") var status: String,
    @SerializedName("message") var message: String?,
    @SerializedName("package_id") var packageId: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(message)
        // Presence flag, followed by the value only when it is set
        dest.writeInt(
            packageId?.let {
                return@let 1
            } ?: 0
        )
        // Returns early when packageId is null, so only the zero flag is written.
        dest.writeInt(packageId ?: return)
    }

    class Creator : Parcelable.Creator<CancelPayResponse> {
        override fun createFromParcel(parcel: Parcel) = CancelPayResponse(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let {
                // A nonzero flag means an int follows, so flag 1 then 42 reads back packageId 42.
                if (it == 0) null else parcel.readInt()
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CancelPayResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelPayResponse> = Creator()
    }
}
