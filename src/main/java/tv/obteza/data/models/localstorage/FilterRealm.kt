/*
 * Stores one filter option in Realm, with optional values, rules and a selection flag.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class FilterRealm() : RealmObject {
    /**
     * id must be unique among stored FilterRealm objects.
     */
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var value: String? = null
    var value2: String? = null
    var rules: String? = null
    var isSelected: Boolean = false
}
