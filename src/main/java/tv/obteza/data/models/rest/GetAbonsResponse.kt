package tv.obteza.data.models.rest

import V6.c_2

/**
 * Both fields are nullable, so callers must handle either one being absent.
 */
data class GetAbonsResponse(
    @c_2("auth_next_step") val authNextStep: String?,
    @c_2("abons") val abons: List<AbonRest>?
)
