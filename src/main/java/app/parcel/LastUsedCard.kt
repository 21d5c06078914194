/*
 * Card id, brand and label with hand-written value equality; this class is not Parcelable.
 */
package app.parcel

class LastUsedCard(
    val cardId: String,
    val paymentSystem: CardBrand,
    val label: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LastUsedCard
        return cardId == other.cardId && paymentSystem == other.paymentSystem && label == other.label
    }

    /**
     * Folds the three hashes from 0 as result * 31 + part. For example, parts 1, 2, 3 give (31 +
     * 2) * 31 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = 0
        for (part in intArrayOf(cardId.hashCode(), paymentSystem.hashCode(), label.hashCode())) {
            result = result * 31 + part
        }
        return result
    }
}
