package tv.obteza.data.models.rest

import V6.c_2

/**
 * Both fields are var and nullable, so holders may change them after construction.
 */
data class GetCardsListResponse(
    @c_2("is_recurrent") var isRecurrent: Boolean?,
    @c_2("cards") var cards: List<CardRest>?
)
