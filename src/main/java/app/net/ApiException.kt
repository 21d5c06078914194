package app.net

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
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
        val CREATOR: Parcelable.Creator<ApiException> = ParcelCreator(27)
    }

}
