/*
 * Holds a card's purchase id, number, type, expiry, store type, first and test flag, and moves it
 * through an Android Parcel. writeToParcel and CREATOR handle the same eight fields in the same
 * order, so adding or moving a field needs a matching change on both sides.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Card2(
    val purchaseId: Int,
    val number: String,
    val cardType: String,
    val expiryMonth: String,
    val expiryYear: String,
    val storeType: String,
    val first: String,
    val isTest: Boolean
) : Parcelable {

    /**
     * Replaces the compiler-made text of the data class and labels the output Card rather than
     * Card2.
     */
    override fun toString(): String {
        return "Card(purchaseId=$purchaseId, number=$number, cardType=$cardType, expiryMonth=$expiryMonth, expiryYear=$expiryYear, storeType=$storeType, first=$first, isTest=$isTest)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(purchaseId)
        dest.writeString(number)
        dest.writeString(cardType)
        dest.writeString(expiryMonth)
        dest.writeString(expiryYear)
        dest.writeString(storeType)
        dest.writeString(first)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader counts only
        // 1 as true.
        dest.writeInt(if (isTest) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Card2> {
            override fun createFromParcel(source: Parcel): Card2 {
                val purchaseId = source.readInt()
                val number = source.readString()
                val cardType = source.readString()
                val expiryMonth = source.readString()
                val expiryYear = source.readString()
                val storeType = source.readString()
                val first = source.readString()
                val isTest = source.readInt() == 1

                // Each string is forced non-null, so a parcel with a null in any string slot
                // throws here instead of yielding a card.
                return Card2(
                    purchaseId,
                    number!!,
                    cardType!!,
                    expiryMonth!!,
                    expiryYear!!,
                    storeType!!,
                    first!!,
                    isTest
                )
            }

            override fun newArray(size: Int): Array<Card2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
