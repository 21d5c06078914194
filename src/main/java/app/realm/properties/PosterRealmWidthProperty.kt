/*
 * Kotlin mutable property reference for PosterRealm's Int width. Its get and set cast the receiver
 * and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PosterRealm

@Suppress("ClassName")
class PosterRealmWidthProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val widthProperty = PosterRealmWidthProperty(
            PosterRealm::class.java,
            "width",
            "getWidth()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as PosterRealm).width
    /**
     * Any Number is narrowed with toInt, so a Float 1280.9 is stored as 1280.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as PosterRealm).width = (value as kotlin.Number).toInt()
    }
}
