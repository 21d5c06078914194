/*
 * Reads and writes GoodsRealm's nullable parentName string by reflection through one shared
 * singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsRealmParentNameProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "parentName", "getParentName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).parentName

    /**
     * Null is stored as is, and a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).parentName = value as String?
    }

}
