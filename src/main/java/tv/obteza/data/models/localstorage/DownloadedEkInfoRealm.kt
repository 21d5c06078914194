/*
 * Realm object holding a title, poster URL, type and package id, kept unique by its integer id as
 * primary key.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Объект Realm
 */
open class DownloadedEkInfoRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var posterUrl: String = ""
    var type: String = ""
    /**
     * Starts at -1 until a package id is assigned.
     */
    var packageId: Int = -1
}
