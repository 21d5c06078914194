/*
 * Exposes AuthorizeDataRealm's street property as a reusable property reference.
 */
package app.realm.properties

import tv.obteza.data.models.localstorage.AuthorizeDataRealm

internal val StreetProperty = AuthorizeDataRealm::street
