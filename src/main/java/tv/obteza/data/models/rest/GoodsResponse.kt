package tv.obteza.data.models.rest

import V6.c_2

/**
 * goods is var and defaults to null, so a value may be set later.
 */
data class GoodsResponse(
    @c_2("goods") var goods: GoodsRest? = null,
)
