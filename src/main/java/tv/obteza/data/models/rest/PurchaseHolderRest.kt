/*
 * Pairs an EkMetadataRest with a GoodsRest; neither property carries a @SerializedName key.
 */
package tv.obteza.data.models.rest

data class PurchaseHolderRest(
                                               val ekMetadata: EkMetadataRest,
                                               val goods: GoodsRest
)
