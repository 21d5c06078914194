/*
 * Packs an API error code, optional message, cause and CancelPayResponse into a Parcel and
 * rebuilds it. writeToParcel and createFromParcel must handle the fields in the same order: code,
 * message, cause, then a flag followed by the response.
 */
package app.net

import android.os.Parcel
import android.os.Parcelable
import tv.obteza.data.models.rest.CancelPayResponse

class ApiException(
    val code: Int,
    override val message: String? = null,
    override val cause: Throwable? = null,
    val response: CancelPayResponse? = null,
) : Exception(message, cause), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
        dest.writeSerializable(cause)
        // Writes a 1 flag before the response's own data, or a lone 0 when there is none, so the
        // reader knows whether a response follows.
        response?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiException> = object : Parcelable.Creator<ApiException> {
            override fun createFromParcel(parcel: Parcel): ApiException {
                val i1 = parcel.readInt()
                val str = parcel.readString()
                val throwable = parcel.readSerializable() as Throwable?
                val cancelPayResponse = if (parcel.readInt() != 0) CancelPayResponse.CREATOR.createFromParcel(parcel) else null
                return ApiException(i1, str, throwable, cancelPayResponse)
            }

            override fun newArray(size: Int): Array<ApiException?> = arrayOfNulls(size)
        }
    }

}
