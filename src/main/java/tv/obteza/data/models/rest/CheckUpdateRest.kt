package tv.obteza.data.models.rest

import V6.c_2

/**
 * The "status" key fills showDialog, and "message" fills text. Both may be null.
 */
data class CheckUpdateRest(
    @c_2("title")
    val title: String?,
    @c_2("message")
    val text: String?,
    @c_2("button_text")
    val buttonText: String?,
    @c_2("status")
    val showDialog: Boolean?
)
