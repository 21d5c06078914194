/*
 * Describes one filter option read from JSON, with id, title, value, value2, rules text and a
 * selected flag, all nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class FilterRest(
        @SerializedName("filter_id")
        val id: Int?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("value2")
        val value2: String?,
        @SerializedName("rules")
        val rules: String?,
        @SerializedName("is_selected")
        val isSelected: Boolean?
)
