/*
 * Realm object pairing a roleType string with a list of EkMetadataRealm records.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

open class GroupRealm : RealmObject {
    var roleType: String = ""
    /**
     * Starts as an empty list, so a new object never holds null here.
     */
    var films: RealmList<EkMetadataRealm> = realmListOf()
}
