/*
 * Gson-mapped response for the content preferences screen, holding a hint title, hint text and
 * selectable EK list, each empty by default when built without arguments.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetContentPreferencesScreenResponse(
    @SerializedName("hint_title")
    val hintTitle: String = "",
    @SerializedName("hint_text")
    val hintText: String = "",
    @SerializedName("EKs")
    val ekList: List<SelectableEkRest> = emptyList()
)
