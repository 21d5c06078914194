/*
 * Exposes EpisodeRealm.orderNumber, an int per its descriptor, as a mutable property reference
 * with untyped get and set.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodeOrderNumberRef : MutablePropertyReference1Impl(
    EpisodeRealm::class.java,
    "orderNumber",
    "getOrderNumber()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).orderNumber
    /**
     * Any Number is narrowed with toInt, so 2L stores 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).orderNumber = (value as Number).toInt()
    }
}
