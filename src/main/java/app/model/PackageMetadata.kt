package app.model

import android.os.Parcel
import android.os.Parcelable

/*
Данные о подписочном пакете
 */
data class PackageMetadata(
    // Идентификатор пакета
    val contentId: Int,

    // Тип пакета
    val packageType: PackageType,

    // Является ли данный пакет родительским
    val isParent: Boolean,

    // Заголовок пакета
    val title: String,

    // Наименование пакета
    val name: String,

    // Текстовое описание пакета
    val description: String,

    // Статус пакета
    val status: String,

    // url постера
    val posterUrl: String,

    // Широкий постер
    val widePosterUrl: String,

    // url страницы оплаты
    val payWallUrl: String,

    // Был ли приобретен пакет
    val isBought: Boolean,

    // Содержит ли пакет весь контент
    val isAllContent: Boolean,

    // Текст предложения
    val offer: String,

    // Текст предложения, сокращённый
    val shortOffer: String,

    // Модель пакета
    val kind: PackageKind,

    // Является ли пакет лучшим выбором
    val isBestChoice: Boolean,

    // Данные о товаре пакета
    val goods: PackageGoods
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        // Prints under the label EkPackageMetadata, with contentId shown as id. goods prints
        // through its own toString.
        return "EkPackageMetadata(id=$contentId, packageType=$packageType, isParent=$isParent, " +
            "title=$title, name=$name, description=$description, status=$status, " +
            "posterUrl=$posterUrl, widePosterUrl=$widePosterUrl, payWallUrl=$payWallUrl, " +
            "isBought=$isBought, isAllContent=$isAllContent, offer=$offer, shortOffer=$shortOffer, " +
            "kind=$kind, isBestChoice=$isBestChoice, goods=$goods)"
    }

    /**
     * Writes in the exact order that createFromParcel reads: id, packageType, isParent, seven
     * strings, isBought, isAllContent, offer, shortOffer, kind, isBestChoice, then goods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contentId)
        // Enums travel by constant name, and the reader maps the name back with valueOf. A name
        // that matches no constant throws IllegalArgumentException, and a null name throws at the
        // non-null assertion.
        dest.writeString(packageType.name)
        dest.writeInt(if (isParent) 1 else 0)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(status)
        dest.writeString(posterUrl)
        dest.writeString(widePosterUrl)
        dest.writeString(payWallUrl)
        dest.writeInt(if (isBought) 1 else 0)
        dest.writeInt(if (isAllContent) 1 else 0)
        dest.writeString(offer)
        dest.writeString(shortOffer)
        dest.writeString(kind.name)
        dest.writeInt(if (isBestChoice) 1 else 0)
        // goods has no presence flag and is written inline after all of this class's own fields.
        // PackageGoods.CREATOR must therefore read it last, from the same Parcel position.
        goods.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageMetadata> = object : Parcelable.Creator<PackageMetadata> {
            // Booleans come back true only for 1, and strings that read as null become empty.
            override fun createFromParcel(p: Parcel): PackageMetadata = PackageMetadata(
                // Идентификатор пакета
                contentId = p.readInt(),

                // Тип пакета
                packageType = PackageType.valueOf(p.readString()!!),

                // Является ли данный пакет родительским
                isParent = p.readInt() == 1,

                // Заголовок пакета
                title = p.readString() ?: "",

                // Наименование пакета
                name = p.readString() ?: "",

                // Текстовое описание пакета
                description = p.readString() ?: "",

                // Статус пакета
                status = p.readString() ?: "",

                // url постера
                posterUrl = p.readString() ?: "",

                // Широкий постер
                widePosterUrl = p.readString() ?: "",

                // url страницы оплаты
                payWallUrl = p.readString() ?: "",

                // Был ли приобретен пакет
                isBought = p.readInt() == 1,

                // Содержит ли пакет весь контент
                isAllContent = p.readInt() == 1,

                // Текст предложения
                offer = p.readString() ?: "",

                // Текст предложения, сокращённый
                shortOffer = p.readString() ?: "",

                // Модель пакета
                kind = PackageKind.valueOf(p.readString()!!),

                // Является ли пакет лучшим выбором
                isBestChoice = p.readInt() == 1,

                // Данные о товаре пакета
                goods = PackageGoods.CREATOR.createFromParcel(p)
            )

            override fun newArray(size: Int): Array<PackageMetadata?> = arrayOfNulls(size)
        }
    }
}
