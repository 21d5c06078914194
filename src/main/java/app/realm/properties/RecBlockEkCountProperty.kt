/*
 * Mutable property reference to RecBlockRealm.ekCount. Set takes any Number and narrows it with
 * toInt, so 7.8 becomes 7 and a too-large Long wraps.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockRealm

object RecBlockEkCountProperty :
    MutablePropertyReference1Impl(RecBlockRealm::class.java, "ekCount", "getEkCount()I", 0) {
    override fun get(receiver: Any?) = (receiver as RecBlockRealm).ekCount

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockRealm).ekCount = (value as Number).toInt()
    }
}
