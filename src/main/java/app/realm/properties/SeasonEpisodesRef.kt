/*
 * Exposes SeasonRealm.episodes as a mutable property reference; get returns the RealmList and set
 * swaps in a new list.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.SeasonRealm

object SeasonEpisodesRef : MutablePropertyReference1Impl(
    SeasonRealm::class.java,
    "episodes",
    "getEpisodes()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as SeasonRealm).episodes
    /**
     * The generic cast is unchecked, so elements are not verified as EpisodeRealm at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SeasonRealm).episodes = value as RealmList<EpisodeRealm>
    }
}
