package tv.obteza.data.models.rest

import V6.c_2

/**
 * These Kotlin defaults give blank hints and an empty list when arguments are omitted.
 */
data class GetContentPreferencesScreenResponse(
    @c_2("hint_title")
    val hintTitle: String = "",
    @c_2("hint_text")
    val hintText: String = "",
    @c_2("EKs")
    val ekList: List<SelectableEkRest> = emptyList()
)
