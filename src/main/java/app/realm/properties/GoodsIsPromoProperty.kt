/*
 * Exposes GoodsRealm.isPromo as a mutable property reference. Each accessor casts the receiver, so
 * passing an object that is not a GoodsRealm throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

class GoodsIsPromoProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as GoodsRealm).isPromo

    /**
     * The value must be a non-null Boolean.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).isPromo = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = GoodsIsPromoProperty(GoodsRealm::class.java, "isPromo", "isPromo()Z", 0)
    }
}
