package tv.obteza.data.models.rest

import json.Json

/**
 * The next auth step arrives as a raw nullable string, not a typed value.
 */
data class NextStepResponse(
    @Json("auth_next_step")
    val authNextStep: String?,
)
