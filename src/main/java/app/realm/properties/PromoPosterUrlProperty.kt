/*
 * Exposes PackageInfoRealm's promoPosterUrl property as a reusable property reference.
 */
package app.realm.properties

import tv.obteza.data.models.localstorage.PackageInfoRealm

internal val PromoPosterUrlProperty = PackageInfoRealm::promoPosterUrl
