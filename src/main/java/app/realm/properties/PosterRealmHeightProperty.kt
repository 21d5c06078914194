/*
 * Kotlin mutable property reference for PosterRealm's Int height. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PosterRealm

@Suppress("ClassName")
class PosterRealmHeightProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val heightProperty = PosterRealmHeightProperty(
            PosterRealm::class.java,
            "height",
            "getHeight()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as PosterRealm).height
    /**
     * Any Number is narrowed with toInt, so a Double 720.5 is stored as 720.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as PosterRealm).height = (value as kotlin.Number).toInt()
    }
}
