/*
 * A string key with string extras that can be written to a parcel for saved state.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class Key(val key: String, val extras: Map<String, String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // The count is written first so that a reader knows how many key and value string pairs
        // follow.
        parcel.writeInt(extras.size)
        extras.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @java.lang.Deprecated
        @JvmField
        val CREATOR: Parcelable.Creator<Key> = ParcelCreator(23)
    }
}
