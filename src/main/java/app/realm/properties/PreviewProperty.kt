/*
 * Exposes GoodsRealm.isPreview as a mutable property reference whose get and set cast the receiver
 * and delegate to the model's accessors; INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

class PreviewProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as GoodsRealm).isPreview
    }

    /**
     * Null or a non-Boolean value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).isPreview = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = PreviewProperty(GoodsRealm::class.java, "isPreview", "isPreview()Z", 0)
    }
}
