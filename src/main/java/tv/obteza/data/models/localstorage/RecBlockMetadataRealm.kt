/*
 * Realm-stored record with an id key, title, poster URL and a list of rule strings.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class RecBlockMetadataRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0

    var title: String = ""

    var posterUrl: String = ""

    /**
     * Starts as an empty list rather than null.
     */
    var rules: RealmList<String> = realmListOf()
}
