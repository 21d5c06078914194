/*
 * Kotlin mutable property reference for PosterRealm's String name. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PosterRealm

@Suppress("ClassName")
class PosterRealmNameProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val nameProperty = PosterRealmNameProperty(
            PosterRealm::class.java,
            "name",
            "getName()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as PosterRealm).name
    /**
     * Only a non-null String passes the cast. Null throws before the name is written.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as PosterRealm).name = value as kotlin.String
    }
}
