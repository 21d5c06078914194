/*
 * Exposes ProfileRealm's id property as a reusable property reference.
 */
package app.realm.properties

import tv.obteza.data.models.localstorage.ProfileRealm

internal val IdProperty = ProfileRealm::id
