/*
 * Represents one purchasable tariff offer as a Parcelable value: store identifiers, display texts,
 * package id, price, currency, a trial flag and a list of texts. equals and hashCode both cover
 * all twelve fields. writeToParcel flattens them in declaration order for the companion's CREATOR
 * to rebuild.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class Tariff(
        val storeName: String,
        val storeProductId: String,
        val payText: String,
        val payInfo: String,
        val type: String,
        val packageId: Int,
        val price: Float,
        val currency: String,
        val isTrial: Boolean,
        val storeId: String,
        val testStoreId: String,
        val texts: List<String?>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Tariff) {
            if (storeName != other.storeName) {
                return false
            }
            if (storeProductId != other.storeProductId) {
                return false
            }
            if (payText != other.payText) {
                return false
            }
            if (payInfo != other.payInfo) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (packageId != other.packageId) {
                return false
            }
            // Price is compared with compareTo, so NaN equals NaN while 0.0f and -0.0f differ;
            // Float.hashCode follows the same rule in the hash.
            if (price.compareTo(other.price) != 0) {
                return false
            }
            if (currency != other.currency) {
                return false
            }
            if (isTrial != other.isTrial) {
                return false
            }
            if (storeId != other.storeId) {
                return false
            }
            if (testStoreId != other.testStoreId) {
                return false
            }
            // List equality is checked element by element and is order-sensitive, and null entries
            // compare equal to each other. So a list of "a" then null matches only a list holding
            // exactly those two in that order.
            if (texts != other.texts) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = storeName.hashCode()
        result = 31 * result + storeProductId.hashCode()
        result = 31 * result + payText.hashCode()
        result = 31 * result + payInfo.hashCode()
        result = 31 * result + type.hashCode()
        // packageId is an Int, so it is added directly without a hashCode call.
        result = 31 * result + packageId
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + isTrial.hashCode()
        result = 31 * result + storeId.hashCode()
        result = 31 * result + testStoreId.hashCode()
        result = 31 * result + texts.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tariff(storeName=" + storeName + ", storeProductId=" + storeProductId + ", payText=" + payText + ", payInfo=" + payInfo + ", type=" + type + ", packageId=" + packageId + ", price=" + price + ", currency=" + currency + ", isTrial=" + isTrial + ", storeId=" + storeId + ", testStoreId=" + testStoreId + ", texts=" + texts + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeName)
        dest.writeString(storeProductId)
        dest.writeString(payText)
        dest.writeString(payInfo)
        dest.writeString(type)
        dest.writeInt(packageId)
        dest.writeFloat(price)
        dest.writeString(currency)
        // The trial flag is written as 1 or 0, so the reader must turn the int back into a
        // Boolean.
        dest.writeInt(if (isTrial) 1 else 0)
        dest.writeString(storeId)
        dest.writeString(testStoreId)
        // writeStringList stores the size followed by each string and keeps null entries, so the
        // nullable element type survives the round trip.
        dest.writeStringList(texts)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tariff> = ParcelCreator(16)
    }
}
