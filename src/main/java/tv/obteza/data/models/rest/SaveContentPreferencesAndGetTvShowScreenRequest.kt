package tv.obteza.data.models.rest

import V6.c_2

/**
 * ekList defaults to an empty list; its key is the uppercase "EKs".
 */
data class SaveContentPreferencesAndGetTvShowScreenRequest(
    @c_2("EKs") val ekList: List<Int> = listOf()
)
