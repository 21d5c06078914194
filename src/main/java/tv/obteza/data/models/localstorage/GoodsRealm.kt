/*
 * Stores one purchasable item in the local Realm database, with its purchase state flags, package
 * details, optional timestamps, action strings and a nested list of tariff records.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class GoodsRealm : RealmObject {

    var ekId: Int = 0
    var isFree: Boolean = false
    var isBought: Boolean = false
    var isPromo: Boolean = false
    var vendorId: Int = 0
    var rentPeriodHourText: String? = null
    var goodType: String? = null
    var packageId: Int = 0
    var packageName: String? = null
    var buyAt: Long? = null
    var endedAt: Long? = null
    var buyButtonText: String? = null
    var partnerLabel: String? = null
    var isPreview: Boolean = false
    /**
     * Starts as an empty list, so reading it never yields null, unlike tariffs below.
     */
    var actions: RealmList<String> = realmListOf()
    var isTrialCurrent: Boolean = false
    var notAvailableText: String? = null
    var isTrial: Boolean = false
    /**
     * Nullable, so code reading it must tell a missing list apart from an empty one.
     */
    var tariffs: RealmList<TariffRealm>? = null
    /**
     * Defaults to an empty string rather than null, as does packageDescription.
     */
    var packageIcon: String = ""
    var packageDescription: String = ""
    var status: String? = null
    var isActiveParent: Boolean = false
    var storeType: String? = null
    var parentId: Int? = null
    var parentName: String? = null
    var isApiDisabled: Boolean? = null
    var message: String? = null
}
