/*
 * Persists one street in Realm, linked to its city only through an integer id rather than an
 * object reference.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

// ============================================================================
// STREET REALM MODEL
// ============================================================================

/**
 * Realm model for a street.
 */
class StreetRealm : RealmObject {
    /**
     * As primary key, each id maps to at most one stored street.
     */
    @PrimaryKey
    var id: Int = 0

    var name: String? = null

    var cityId: Int = 0
}
