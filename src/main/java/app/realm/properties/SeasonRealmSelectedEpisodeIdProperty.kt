/*
 * Kotlin mutable property reference for SeasonRealm's Int selectedEpisodeId. Its get and set cast
 * the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.SeasonRealm

@Suppress("ClassName")
class SeasonRealmSelectedEpisodeIdProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val selectedEpisodeIdProperty = SeasonRealmSelectedEpisodeIdProperty(
            SeasonRealm::class.java,
            "selectedEpisodeId",
            "getSelectedEpisodeId()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as SeasonRealm).selectedEpisodeId
    /**
     * Any Number is narrowed with toInt, so a Long 7 stays 7, a Double 7.9 becomes 7, and a Long
     * above Int range wraps.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as SeasonRealm).selectedEpisodeId = (value as kotlin.Number).toInt()
    }
}
