/*
 * A Realm record of a stream's id, name and poster, with paging state.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

open class TvStreamMetadataRealm : RealmObject {
    var id: Int = 0
    var name: String = ""
    var posterUrl: String = ""
    var cursor: String = ""
    var isLastPage: Boolean = true
}
