package tv.obteza.data.models.rest

import V6.c_2

/**
 * Either field may be null. Only name is reassignable after construction.
 */
data class TagRest(
    @c_2("tag_id")
    val id: Int?,

    @c_2("tag_name")
    var name: String?
)
