package tv.obteza.data.models.rest

import V6.c_2

/**
 * All fields are nullable, including the position and both ids, so each may be absent.
 */
data class WelcomeDataRest(
    @c_2("title") val title: String?,
    @c_2("description") val description: String?,
    @c_2("ok_title") val okTitle: String?,
    @c_2("cancel_title") val cancelTitle: String?,
    @c_2("EK_id") val ekId: Int?,
    @c_2("EP_id") val epId: Int?,
    @c_2("position") val position: Int?
)
