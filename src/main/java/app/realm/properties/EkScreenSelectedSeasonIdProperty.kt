/*
 * Reflective read and write access to EkScreenRealm's Int selectedSeasonId, matching the getter
 * descriptor getSelectedSeasonId()I.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkScreenRealm

public object EkScreenSelectedSeasonIdProperty :
    MutablePropertyReference1Impl(EkScreenRealm::class.java, "selectedSeasonId", "getSelectedSeasonId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkScreenRealm).selectedSeasonId

    /**
     * Null or a non-Int value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkScreenRealm).selectedSeasonId = value as Int
    }
}
