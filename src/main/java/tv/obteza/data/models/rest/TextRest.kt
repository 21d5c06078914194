package tv.obteza.data.models.rest

import V6.c_2

/**
 * Here id is a String, and both fields are nullable vars.
 */
data class TextRest(
    @c_2("id")
    var id: String?,

    @c_2("text")
    var text: String?
)
