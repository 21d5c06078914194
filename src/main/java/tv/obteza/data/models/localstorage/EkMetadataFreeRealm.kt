/*
 * Realm-persisted record that stores one item's display metadata together with paging fields, with
 * a single integer id as its key.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class EkMetadataFreeRealm : RealmObject {
    /**
     * As the Realm primary key, each id value can belong to only one stored object.
     */
    @PrimaryKey
    var id: Int = 0

    var title: String = ""

    var titleOrig: String = ""

    var type: String = ""

    var posterUrl: String = ""

    var ageRating: Int = 0

    var embeddedUrl: String = ""

    var year: String = ""

    var stickerImageUrl: String = ""

    var partnerLabel: String = ""

    var cursor: String = ""

    var isLastPage: Boolean = true
}
