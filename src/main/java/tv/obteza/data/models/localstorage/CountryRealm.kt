/*
 * Realm object for a country, kept unique by its name as primary key.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CountryRealm : RealmObject {
    @PrimaryKey
    var name: String = ""
}
