/*
 * Kotlin mutable property reference for EpisodeRealm's Boolean isAnnounce. Its get and set cast
 * the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

@Suppress("ClassName")
class EpisodeRealmIsAnnounceProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val isAnnounceProperty = EpisodeRealmIsAnnounceProperty(
            EpisodeRealm::class.java,
            "isAnnounce",
            "isAnnounce()Z",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EpisodeRealm).isAnnounce
    /**
     * A null or non-Boolean value fails the cast and throws before the field is written.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EpisodeRealm).isAnnounce = value as kotlin.Boolean
    }
}
