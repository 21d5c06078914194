/*
 * Realm record of a downloaded season, unique per id, holding its number.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class DownloadedSeasonRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0

    /**
     * Indexed to speed queries filtering by ekId.
     */
    @Index
    var ekId: Int = 0

    var number: Int = 0
}
