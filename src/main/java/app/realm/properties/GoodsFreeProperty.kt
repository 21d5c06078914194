/*
 * Reflective read and write access to GoodsRealm's isFree flag, a primitive boolean according to
 * the descriptor isFree()Z.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

public object GoodsFreeProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "isFree", "isFree()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).isFree

    /**
     * Null cannot be stored; it throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).isFree = value as Boolean
    }
}
