/*
 * Gson-serialised login body carrying email and password under those JSON keys.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class AuthMoreTvRequest (
    @SerializedName("email")
    val email: String?,
    @SerializedName("password")
    val password: String?
)
