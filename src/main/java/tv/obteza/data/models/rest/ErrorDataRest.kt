package tv.obteza.data.models.rest

import json.JsonKey

/**
 * Only method is non-nullable; request, response, code and profileId may be null.
 */
data class ErrorDataRest(
    @JsonKey("method")
    var method: String,
    @JsonKey("request")
    var request: String?,
    @JsonKey("response")
    var response: String?,
    @JsonKey("code")
    var code: Int?,
    @JsonKey("profile_id")
    var profileId: Int?
)
