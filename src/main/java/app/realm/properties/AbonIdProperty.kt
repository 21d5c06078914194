/*
 * Mutable property reference to AbonRealm.id. Set takes any Number and narrows it with toInt, so a
 * Long beyond the Int range wraps.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AbonRealm

object AbonIdProperty :
    MutablePropertyReference1Impl(AbonRealm::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?) = (receiver as AbonRealm).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as AbonRealm).id = (value as Number).toInt()
    }
}
