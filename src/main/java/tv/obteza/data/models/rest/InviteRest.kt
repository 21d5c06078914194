/*
 * Holds an invite link and its text as decoded from JSON.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class InviteRest(
    @field:SerializedName("invite_link") val url: String?,
    @field:SerializedName("invite_text") val text: String?
)
