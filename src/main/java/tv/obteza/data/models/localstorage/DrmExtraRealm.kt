/*
 * Realm-stored DRM details; each string field is nullable but starts non-null.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

class DrmExtraRealm : RealmObject {
    var type: String? = ""

    var licenseServer: String? = ""

    var extra: String? = ""
}
