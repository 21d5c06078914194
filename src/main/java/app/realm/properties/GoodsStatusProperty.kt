/*
 * Mutable property reference to GoodsRealm.status through the model's own property. Set casts to a
 * nullable String, so null is assigned and only non-String values throw.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

object GoodsStatusProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "status", "getStatus()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as GoodsRealm).status

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).status = value as String?
    }
}
