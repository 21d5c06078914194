/*
 * Kotlin mutable property reference for SeasonRealm's Int number. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.SeasonRealm

@Suppress("ClassName")
class SeasonRealmNumberProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val numberProperty = SeasonRealmNumberProperty(
            SeasonRealm::class.java,
            "number",
            "getNumber()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as SeasonRealm).number
    /**
     * Any Number is narrowed with toInt, so a Double 2.0 becomes 2.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as SeasonRealm).number = (value as kotlin.Number).toInt()
    }
}
