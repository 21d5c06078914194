/*
 * Kotlin mutable property reference for EpisodeRealm's Boolean isDownload. Its get and set cast
 * the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

@Suppress("ClassName")
class EpisodeRealmIsDownloadProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val isDownloadProperty = EpisodeRealmIsDownloadProperty(
            EpisodeRealm::class.java,
            "isDownload",
            "isDownload()Z",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EpisodeRealm).isDownload
    /**
     * The cast is to non-null Boolean, so null throws rather than resetting the flag.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EpisodeRealm).isDownload = value as kotlin.Boolean
    }
}
