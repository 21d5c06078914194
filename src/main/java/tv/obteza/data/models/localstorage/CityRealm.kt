/*
 * Stores a city as a Realm object keyed by id; its name may be null.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CityRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String? = null
}
