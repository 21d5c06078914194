/*
 * Gson-mapped page of a package collection with an optional top collection id and its items, EK
 * metadata, TV channels and a last-page flag.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class GetPackageCollectionResponse(
    @SerializedName("collection_id") val topCollectionId: Int?,
    @SerializedName("top_collection") val topCollections: List<EkMetadataRest>?,
    @SerializedName("EKs") val ekList: List<EkMetadataRest>?,
    @SerializedName("tv_channels") val tvList: List<TvStreamRest>?,
    @SerializedName("is_last_page") val isLastPage: Boolean?
)
