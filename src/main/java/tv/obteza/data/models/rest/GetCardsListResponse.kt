/*
 * Gson-mapped response with a nullable, mutable recurrent flag and card list.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetCardsListResponse(
    @SerializedName("is_recurrent") var isRecurrent: Boolean?,
    @SerializedName("cards") var cards: List<CardRest>?
)
