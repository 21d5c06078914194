/*
 * Bundles up to three optional ReleaseQuality values, one per level sd, hd and fhd, and moves them
 * through an Android Parcel. writeToParcel and CREATOR must stay in step. Each slot is written as
 * a presence flag, followed by the nested ReleaseQuality's own fields only when the slot is set.
 * The slots are read back in the same sd, hd, fhd order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AvailableReleaseQuality(
    val sd: ReleaseQuality?,
    val hd: ReleaseQuality?,
    val fhd: ReleaseQuality?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableReleaseQuality) return false

        if (sd != other.sd) return false
        if (hd != other.hd) return false
        if (fhd != other.fhd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sd?.hashCode() ?: 0
        result = 31 * result + (hd?.hashCode() ?: 0)
        result = 31 * result + (fhd?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailableReleaseQuality(sd=$sd, hd=$hd, fhd=$fhd)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks an absent slot with nothing after it, and 1 means ReleaseQuality's own
        // fields follow, so the reader knows whether to call its creator.
        if (sd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sd.writeToParcel(dest, flags)
        }
        if (hd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hd.writeToParcel(dest, flags)
        }
        if (fhd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fhd.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableReleaseQuality> =
            object : Parcelable.Creator<AvailableReleaseQuality> {
                override fun createFromParcel(source: Parcel?): AvailableReleaseQuality {
                    var sd: ReleaseQuality? = null
                    // The parcel is forced non-null here, and any flag other than 1 leaves the
                    // slot null. With sd and fhd set but hd absent, the stream is 1, sd fields, 0,
                    // 1, fhd fields, and reading it yields (sd, null, fhd).
                    if (source!!.readInt() == 1) {
                        sd = ReleaseQuality.CREATOR.createFromParcel(source)
                    }

                    var hd: ReleaseQuality? = null
                    if (source.readInt() == 1) {
                        hd = ReleaseQuality.CREATOR.createFromParcel(source)
                    }

                    var fhd: ReleaseQuality? = null
                    if (source.readInt() == 1) {
                        fhd = ReleaseQuality.CREATOR.createFromParcel(source)
                    }

                    return AvailableReleaseQuality(sd, hd, fhd)
                }

                override fun newArray(size: Int): Array<AvailableReleaseQuality?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
