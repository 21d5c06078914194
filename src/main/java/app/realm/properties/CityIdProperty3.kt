/*
 * Exposes StreetRealm's cityId property as a reusable property reference.
 */
package app.realm.properties

import tv.obteza.data.models.localstorage.StreetRealm

internal val CityIdProperty3 = StreetRealm::cityId
