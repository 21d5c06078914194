/*
 * Describes one season of episodes with a selection marker and makes it Parcelable; equality, hash
 * and toString come from the data class.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Season(
        val id : Int,
        val number : Int,
        val description : String,
        val isSelected : Boolean,
        val selectedEpisodeId : Int,
        val episodes : List<Episode>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(number)
        dest.writeString(description)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(selectedEpisodeId)
        // The episode count comes before the episodes so a reader knows how many nested records to
        // read back; an empty list writes just 0.
        dest.writeInt(episodes.size)
        for (x in episodes) {
            x.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Season> = ParcelCreator(15)
    }
}
