/*
 * Reads and writes GoodsRealm's nullable storeType string by reflection through one shared
 * singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsRealmStoreTypeProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "storeType", "getStoreType()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).storeType

    /**
     * Null is stored as is, and a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).storeType = value as String?
    }

}
