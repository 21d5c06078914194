/*
 * Exposes EpisodeRealm.posterUrl as a mutable property reference; both accessors cast the untyped
 * receiver to EpisodeRealm first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodePosterUrlRef : MutablePropertyReference1Impl(
    EpisodeRealm::class.java,
    "posterUrl",
    "getPosterUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).posterUrl
    /**
     * A null or non-string value fails the String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).posterUrl = value as String
    }
}
