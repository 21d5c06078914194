/*
 * Token string made Parcelable by hand: writeToParcel writes the single string and CREATOR reads
 * it back, so the two must stay matched.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

data class Token(val value: String) : Parcelable {
    /**
     * Prints the raw value instead of the data-class form.
     */
    override fun toString(): String = value

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Token> =
            object : Parcelable.Creator<Token> {
                // A null read becomes an empty string, so a Token is always returned.
                override fun createFromParcel(data: Parcel): Token = Token(data.readString() ?: "")

                override fun newArray(length: Int): Array<Token?> = arrayOfNulls(length)
            }
    }
}
