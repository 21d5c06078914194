/*
 * Rebuilds model objects from a Parcel by hand, with one branch for each kind passed to the
 * constructor; any kind not listed falls through to TvStream. createFromParcel reads fields
 * strictly in sequence, so each branch must read in exactly the order the writer wrote, or every
 * later value shifts. Nested models are handed to other creators, including this class itself for
 * seasons, and newArray picks the element class from the same kind.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.Date

/**
 * Creator of the models that write their own fields inline; kind picks the model: 4 EkInfo,
 * 14 SearchHint, 15 Season, 16 Tariff, 17 TvSchedule, 18 TvStream. Each reads its values in the
 * order the model's writeToParcel writes them.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * The cast to T is unchecked, so a creator built with a kind that doesn't match T fails only
     * where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Booleans are ints read as nonzero. An optional object comes after an int flag, where 0
        // means null. Lists come after their count: two seasons read as 2, then two Season
        // records, each with its own episode count and episodes.
        4 -> EkInfo(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcelableCreator<Episode>().createFromParcel(parcel),
            parcelableCreator<Goods>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else TvStreamMetadata.CREATOR.createFromParcel(parcel),
            List(parcel.readInt()) { parcelableCreator<Episode>().createFromParcel(parcel) },
            List(parcel.readInt()) { ParcelCreator<Season>(15).createFromParcel(parcel) },
        )

        // valueOf throws on a stored name that matches no ContentType2 constant, so renaming a
        // constant breaks parcels that hold the old name.
        14 -> SearchHint(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ContentType2.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
        )

        // Season is also read nested inside EkInfo, through a new creator of kind 15.
        15 -> Season(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            List(parcel.readInt()) { parcelableCreator<Episode>().createFromParcel(parcel) },
        )

        // Every string is read as non-null, so a null written for any of them makes the !! throw.
        16 -> Tariff(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
        )

        // Both dates are cast to non-null Date, so a null written for either one fails the cast.
        17 -> TvSchedule(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        else -> TvStream(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
        )
    } as T

    /**
     * Android uses this when it reads arrays, so the element class must follow the same kind
     * mapping as createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        4 -> arrayOfNulls<EkInfo>(size)
        14 -> arrayOfNulls<SearchHint>(size)
        15 -> arrayOfNulls<Season>(size)
        16 -> arrayOfNulls<Tariff>(size)
        17 -> arrayOfNulls<TvSchedule>(size)
        else -> arrayOfNulls<TvStream>(size)
    } as Array<T?>
}
