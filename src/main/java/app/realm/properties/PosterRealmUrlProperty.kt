/*
 * Kotlin mutable property reference for PosterRealm's String url. Its get and set cast the
 * receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PosterRealm

@Suppress("ClassName")
class PosterRealmUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val urlProperty = PosterRealmUrlProperty(
            PosterRealm::class.java,
            "url",
            "getUrl()Ljava/lang/String;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as PosterRealm).url
    /**
     * The cast is to non-null String, so assigning null throws instead of clearing the URL.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as PosterRealm).url = value as kotlin.String
    }
}
