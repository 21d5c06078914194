/*
 * Stores one tariff locally as a Realm object, holding store identifiers, pricing, a trial flag
 * and display texts, with every field starting at an empty or zero default.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

public class TariffRealm : RealmObject {
    var storeName: String = ""

    var storeProductId: String = ""

    var payText: String = ""

    var payInfo: String = ""

    var type: String = ""

    var packageId: Int = 0

    var price: Float = 0F

    var currency: String = ""

    var isTrial: Boolean = false

    var storeId: String = ""

    var testStoreId: String = ""

    /**
     * Starts as an empty unmanaged list.
     */
    var texts: RealmList<String> = realmListOf()
}
