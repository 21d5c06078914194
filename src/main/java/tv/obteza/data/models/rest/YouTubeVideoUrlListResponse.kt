/*
 * Wraps the stream entries found under the urls key; the list itself can be null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class YouTubeVideoUrlListResponse(
        @SerializedName("urls")
        val urlList: List<YouTubeVendorVideoUrlRest>?
)
