/*
 * A Realm record of one titled airing on a stream, between two times.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

open class TvScheduleRealm : RealmObject {
    var streamId: Int = 0
    var ekTitle: String = ""
    // Epoch milliseconds.
    var tvAirDateStart: Long = 0
    var tvAirDateEnd: Long = 0
}
