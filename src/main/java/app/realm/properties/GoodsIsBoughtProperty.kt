/*
 * Wraps GoodsRealm.isBought in a mutable property reference. Its shared INSTANCE reads and writes
 * the flag on any GoodsRealm receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

class GoodsIsBoughtProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).isBought

    /**
     * A null or non-Boolean value throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).isBought = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = GoodsIsBoughtProperty(GoodsRealm::class.java, "isBought", "isBought()Z", 0)
    }
}
