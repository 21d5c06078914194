/*
 * Gson-mapped response holding an optional list of alphabet strings.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetAlphabetResponse(
    @SerializedName("alphabet") val alphabet: List<String>?
)
