package tv.obteza.data.models.rest

import V6.c_2

/**
 * The id is fixed once built, but name stays reassignable. Both may be null.
 */
data class CityRest(
    @c_2("city_id")
    val id: Int?,
    @c_2("city_name")
    var name: String?
)
