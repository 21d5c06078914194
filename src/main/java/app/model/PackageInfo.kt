/*
 * Holds package display fields and nests a full Goods value, which is parcelled along with it.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackageInfo2(
    val id: Int,
    val name: String,
    val posterUrl: String,
    val widePosterUrl: String,
    val promoPosterUrl: String,
    val description: String,
    val offer: String,
    val goods: Goods

) : Parcelable
