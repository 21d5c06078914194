package tv.obteza.data.models.rest

import V6.c_2

/**
 * Both fields may be null. Only name can be reassigned after construction.
 */
data class StreetRest(
    @c_2("street_id")
    val id: Int?,

    @c_2("street_name")
    var name: String?
)
