/*
 * Kotlin mutable property reference for SeasonRealm's String description. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.SeasonRealm

@Suppress("ClassName")
class SeasonRealmDescriptionProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val descriptionProperty = SeasonRealmDescriptionProperty(
            SeasonRealm::class.java,
            "description",
            "getDescription()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as SeasonRealm).description
    /**
     * Null or non-String values fail the cast and throw. The description stays unchanged in that
     * case.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as SeasonRealm).description = value as kotlin.String
    }
}
