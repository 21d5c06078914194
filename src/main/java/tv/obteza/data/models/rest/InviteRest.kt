package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their annotated strings: url pairs with "invite_link".
 */
data class InviteRest(
    @field:c_2("invite_link") val url: String?,
    @field:c_2("invite_text") val text: String?
)
