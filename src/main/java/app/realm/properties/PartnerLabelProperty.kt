/*
 * Exposes GoodsRealm.partnerLabel as a mutable property reference whose get and set cast the
 * receiver and delegate to the model's accessors; INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

class PartnerLabelProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as GoodsRealm).partnerLabel
    }

    /**
     * Null passes the nullable cast; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).partnerLabel = value as String?
    }

    companion object {
        @JvmField
        val INSTANCE = PartnerLabelProperty(
            GoodsRealm::class.java, "partnerLabel", "getPartnerLabel()Ljava/lang/String;", 0
        )
    }
}
