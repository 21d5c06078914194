/*
 * Kotlin mutable property reference for SeasonRealm's Boolean isSelected. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.SeasonRealm

@Suppress("ClassName")
class SeasonRealmIsSelectedProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val isSelectedProperty = SeasonRealmIsSelectedProperty(
            SeasonRealm::class.java,
            "isSelected",
            "isSelected()Z",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as SeasonRealm).isSelected
    /**
     * The cast is to non-null Boolean, so null throws rather than clearing the selection.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as SeasonRealm).isSelected = value as kotlin.Boolean
    }
}
