/*
 * Stores a package's display fields and an optional goods link as a Realm object.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

class PackageInfoRealm : RealmObject {
    var id: Int = 0
    var name: String = ""
    var posterUrl: String = ""
    var widePosterUrl: String = ""
    var promoPosterUrl: String = ""
    var description: String = ""
    var offer: String = ""
    /**
     * Realm requires object links to be nullable; null means no goods are attached.
     */
    var goods: GoodsRealm? = null
}
