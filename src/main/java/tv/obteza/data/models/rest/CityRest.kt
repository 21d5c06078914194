/*
 * Gson maps the JSON keys city_id and city_name into nullable id and name.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class CityRest(
    @SerializedName("city_id")
    val id: Int?,
    @SerializedName("city_name")
    var name: String?
)
