package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/*
Данные о товаре подписочного пакета
 */
data class PackageGoods(
    // Активен ли пакет?
    val isActive: Boolean,

    // Активен ли родительский пакет
    val isActiveParent: Boolean,

    // Стоимость пакета
    val price: Float,

    // Информационный текст об оплате
    val paymentText: String,

    // Дата окончания действия пакета
    val endedAt: Date?,

    // Дата отмены
    val cancelledAt: Date?,

    // Статус пакета
    val status: String,

    // Список тарифов
    val tariffs: List<Tariff>,

    // Идентификатор родительского пакета
    val parentId: Int?,

    // Наименование родительского пакета
    val parentName: String?,

    // Тип магазина
    val storeType: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        return "EkPackageMetadataGoods(isActive=$isActive, isActiveParent=$isActiveParent, " +
            "price=$price, paymentText=$paymentText, endedAt=$endedAt, cancelledAt=$cancelledAt, " +
            "status=$status, tariffs=$tariffs, parentId=$parentId, parentName=$parentName, " +
            "storeType=$storeType)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isActiveParent) 1 else 0)
        dest.writeFloat(price)
        dest.writeString(paymentText)
        // Dates go through Java serialization, which accepts null, so a missing date reads back as
        // null.
        dest.writeSerializable(endedAt)
        dest.writeSerializable(cancelledAt)
        dest.writeString(status)
        // The tariff count is written first so the reader knows how many Tariff records follow. An
        // empty list writes just 0.
        dest.writeInt(tariffs.size)
        tariffs.forEach { it.writeToParcel(dest, flags) }
        // writeInt cannot hold null, so a flag comes before the value: null is written as 0, and 7
        // is written as 1 then 7. The reader must consume the flag before the id.
        if (parentId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(parentId)
        }
        // Unlike paymentText and status, these two stay nullable. A null written here reads back
        // as null, with no empty-string fallback.
        dest.writeString(parentName)
        dest.writeString(storeType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageGoods> = object : Parcelable.Creator<PackageGoods> {
            override fun createFromParcel(p: Parcel): PackageGoods = PackageGoods(
                // Активен ли пакет?
                isActive = p.readInt() == 1,

                // Активен ли родительский пакет
                isActiveParent = p.readInt() == 1,

                // Стоимость пакета
                price = p.readFloat(),

                // Информационный текст об оплате
                paymentText = p.readString() ?: "",

                // Дата окончания действия пакета
                endedAt = p.readSerializable() as Date?,

                // Дата отмены
                cancelledAt = p.readSerializable() as Date?,

                // Статус пакета
                status = p.readString() ?: "",

                // Список тарифов
                tariffs = MutableList<Tariff>(p.readInt()) { _ ->
                    Tariff.CREATOR.createFromParcel(p)
                },

                // Идентификатор родительского пакета
                parentId = when (p.readInt()) {
                    // A zero flag means there is no parent. Any other value means an id follows.
                    0 -> null
                    else -> p.readInt()
                },

                // Наименование родительского пакета
                parentName = p.readString(),

                // Тип магазина
                storeType = p.readString()
            )

            override fun newArray(size: Int): Array<PackageGoods?> = arrayOfNulls(size)
        }
    }
}
