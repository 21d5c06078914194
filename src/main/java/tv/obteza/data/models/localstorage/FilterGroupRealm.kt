/*
 * Stores a titled group of FilterRealm entries as one Realm object.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class FilterGroupRealm() : RealmObject {
    /**
     * Marks id below as the unique key.
     */
    @PrimaryKey

    var id: Int = 0
    var title: String = ""
    var items: RealmList<FilterRealm> = realmListOf()
}
