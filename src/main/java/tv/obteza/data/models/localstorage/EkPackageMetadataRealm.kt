/*
 * Holds one package's metadata as a Realm object, keyed by a unique id, with every field defaulted
 * so a newly created instance is valid before any values are set.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class EkPackageMetadataRealm : RealmObject {
    /**
     * Realm enforces uniqueness here, so two records with the same id cannot coexist.
     */
    @PrimaryKey
    var id: Int = 0

    /**
     * Indexed so that Realm queries filtering or sorting on order avoid a full scan.
     */
    @Index
    var order: Int = 0

    var packageType: String = "UNKNOWN"
    var isParent: Boolean = false
    var title: String = ""
    var name: String = ""
    var description: String = ""
    var status: String = "not_purchased"
    var eksCount: Int = 0
    var posterUrl: String = ""
    var widePosterUrl: String = ""
    var payWallUrl: String = ""
    var isBought: Boolean = false
    var isAllContent: Boolean = false
    var offer: String = ""
    var shortOffer: String = ""
    var kind: String = "NONE"
    var isBestChoice: Boolean = false
    /**
     * Nullable, and null by default, so an object with no goods data still stores.
     */
    var goods: EkPackageMetadataGoodsRealm? = null
}
