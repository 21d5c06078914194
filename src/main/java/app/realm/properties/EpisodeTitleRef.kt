/*
 * Exposes EpisodeRealm.title as a mutable property reference; get and set cast the untyped
 * receiver to EpisodeRealm.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodeTitleRef : MutablePropertyReference1Impl(
    EpisodeRealm::class.java,
    "title",
    "getTitle()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).title
    /**
     * The non-null String cast fails on null.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).title = value as String
    }
}
