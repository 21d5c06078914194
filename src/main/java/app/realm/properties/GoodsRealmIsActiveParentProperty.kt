/*
 * Reads and writes GoodsRealm's isActiveParent flag by reflection, and the descriptor uses the
 * is-prefixed getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsRealmIsActiveParentProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "isActiveParent", "isActiveParent()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).isActiveParent

    /**
     * The value is unboxed, so null or any non-Boolean throws ClassCastException or
     * NullPointerException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).isActiveParent = value as Boolean
    }

}
