/*
 * Pairs a string id with its text, both mutable and nullable, as Gson reads them.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class TextRest(
    @SerializedName("id")
    var id: String?,

    @SerializedName("text")
    var text: String?
)
