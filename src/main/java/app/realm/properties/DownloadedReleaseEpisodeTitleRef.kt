/*
 * Exposes DownloadedReleaseRealm.episodeTitle as a mutable property reference; get and set cast
 * the untyped receiver to DownloadedReleaseRealm first.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm

object DownloadedReleaseEpisodeTitleRef : MutablePropertyReference1Impl(
    DownloadedReleaseRealm::class.java,
    "episodeTitle",
    "getEpisodeTitle()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as DownloadedReleaseRealm).episodeTitle
    /**
     * Only a non-null String passes the cast; null or another type fails before the write.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).episodeTitle = value as String
    }
}
