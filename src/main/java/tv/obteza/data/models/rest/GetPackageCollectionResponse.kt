package tv.obteza.data.models.rest

import V6.c_2

/**
 * Every field is nullable, including isLastPage, so paging code must decide what null means.
 */
data class GetPackageCollectionResponse(
    @c_2("collection_id") val topCollectionId: Int?,
    @c_2("top_collection") val topCollections: List<EkMetadataRest>?,
    @c_2("EKs") val ekList: List<EkMetadataRest>?,
    @c_2("tv_channels") val tvList: List<TvStreamRest>?,
    @c_2("is_last_page") val isLastPage: Boolean?
)
