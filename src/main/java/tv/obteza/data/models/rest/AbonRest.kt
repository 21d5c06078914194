/*
 * Gson-mapped abon record; each field stays null when its JSON key is missing.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class AbonRest(
    @SerializedName("abon_id")
    val id: Int?,
    @SerializedName("phone_number_hidden")
    val phone: String?,
    @SerializedName("abon_name")
    val name: String?
)
