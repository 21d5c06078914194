/*
 * Gives reflective read and write access to EkScreenRealm's selectedEpisodeId Int through a shared
 * singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkScreenRealm

object EkScreenRealmSelectedEpisodeIdProperty :
    MutablePropertyReference1Impl(EkScreenRealm::class.java, "selectedEpisodeId", "getSelectedEpisodeId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkScreenRealm).selectedEpisodeId

    /**
     * Converts through Number, so Long 12L stores 12 and a Double truncates. Null or a non-Number
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkScreenRealm).selectedEpisodeId = (value as Number).toInt()
    }

}
