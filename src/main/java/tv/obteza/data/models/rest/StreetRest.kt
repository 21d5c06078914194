/*
 * Gson maps the street_id and street_name keys onto nullable fields.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class StreetRest(
    @SerializedName("street_id")
    val id: Int?,

    @SerializedName("street_name")
    var name: String?
)
