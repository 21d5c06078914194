package billing

import android.os.Parcelable

/**
 * The store that sells a package or an item; storeName is the name the server uses for it.
 * Passed between screens as a parcelable argument.
 */
sealed class StoreType(val storeName: String) : Parcelable
