package tv.obteza.data.models.rest

import V6.c_2

/**
 * Property names differ from their annotated strings: url pairs with "invite_link".
 */
data class InviteRest(
    @field:c_2("invite_link") val url: String?,
    @field:c_2("invite_text") val text: String?
)
