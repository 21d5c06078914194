/*
 * Stores in Realm one list of RecBlockRealm objects for each tab, keyed by tabId.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class RecBlockScreenRealm: RealmObject {

    /**
     * As the primary key, each tabId can belong to only one stored object.
     */
    @PrimaryKey
    var tabId = ""
    var recBlockList: RealmList<RecBlockRealm> = realmListOf()
}
