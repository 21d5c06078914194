package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Данные о бесплатном медиаконтенте
 */
data class FreeMetadata(
    // Id контента
    val contentId: Int,

    // Название контента
    val title: String,

    // Название контента на языке оригинала
    val titleOrig: String,

    // Тип контента
    val type: String,

    // url постера
    val posterUrl: String,

    // Рейтинг возрастных ограничений
    val ageRating: Int,

    // url встраиваемого контента
    val embeddedUrl: String,

    // Год выхода
    val year: String,

    // url изображения стикера
    val stickerImageUrl: String,

    // Метка партнёра
    val partnerLabel: String,

    // Курсор
    val cursor: String,

    // Флаг конца коллекции
    val isLastPage: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "EkMetadataFree(id=$contentId, title=$title, titleOrig=$titleOrig, type=$type, " +
            "posterUrl=$posterUrl, ageRating=$ageRating, embeddedUrl=$embeddedUrl, year=$year, " +
            "stickerImageUrl=$stickerImageUrl, partnerLabel=$partnerLabel, cursor=$cursor, " +
            "isLastPage=$isLastPage)"
    }

    /**
     * The field order here is the wire format. A Parcel stores no names, so createFromParcel must
     * read the same types in the same order. Adding a field on only one side shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentId)
        dest.writeString(title)
        dest.writeString(titleOrig)
        dest.writeString(type)
        dest.writeString(posterUrl)
        dest.writeInt(ageRating)
        dest.writeString(embeddedUrl)
        dest.writeString(year)
        dest.writeString(stickerImageUrl)
        dest.writeString(partnerLabel)
        dest.writeString(cursor)
        // The Boolean is stored as an Int, 1 for true and 0 for false. The reader treats only 1 as
        // true.
        dest.writeInt(if (isLastPage) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FreeMetadata> = object : Parcelable.Creator<FreeMetadata> {
            // readString returns a nullable String, so each text field falls back to an empty
            // string to satisfy the non-null properties.
            override fun createFromParcel(p: Parcel): FreeMetadata = FreeMetadata(
                // Id контента
                contentId = p.readInt(),

                // Название контента
                title = p.readString() ?: "",

                // Название контента на языке оригинала
                titleOrig = p.readString() ?: "",

                // Тип контента
                type = p.readString() ?: "",

                // url постера
                posterUrl = p.readString() ?: "",

                // Рейтинг возрастных ограничений
                ageRating = p.readInt(),

                // url встраиваемого контента
                embeddedUrl = p.readString() ?: "",

                // Год выхода
                year = p.readString() ?: "",

                // url изображения стикера
                stickerImageUrl = p.readString() ?: "",

                // Метка партнёра
                partnerLabel = p.readString() ?: "",

                // Курсор
                cursor = p.readString() ?: "",

                // Флаг конца коллекции
                isLastPage = p.readInt() == 1
            )

            override fun newArray(size: Int): Array<FreeMetadata?> = arrayOfNulls(size)
        }
    }
}
