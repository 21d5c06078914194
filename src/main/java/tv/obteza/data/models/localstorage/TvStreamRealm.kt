/*
 * Persists one TV stream as a Realm object, with a unique primary key on id and an index on order
 * for queries.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

open class TvStreamRealm() : RealmObject {
    @PrimaryKey
    var id: Int = 0

    @Index
    var order: Int = 0
    var posterUrl: String = ""
    var thumbUrl: String = ""
    var isHd: Boolean = false
    var name: String = ""
    /**
     * Defaults to true, so new records start locked until set otherwise.
     */
    var isLocked: Boolean = true
    var livePosterUrl: String = ""
    var hasArchive: Boolean = false
    var archiveHours: Int = 0
    var description: String = ""
    var isFavorite: Boolean = false
}
