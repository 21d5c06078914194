package tv.obteza.data.models.rest

import V6.c_2

/**
 * The alphabet list is nullable, so callers must treat null apart from empty.
 */
data class GetAlphabetResponse(
    @c_2("alphabet") val alphabet: List<String>?
)
