package app.jalsalia

import app.model.EkInfo
import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the content items and screens; the Realm is opened on first use. */
class ContentLocalStorage(private val lazyRealm: Lazy<Realm>) {
    val currentRealm: Realm get() = lazyRealm.get()

    /**
     * The incoming info, whose seasons that come without episodes keep the episodes stored for the
     * same season (a season's episodes are loaded on their own).
     */
    fun merge(stored: EkInfo, incoming: EkInfo): EkInfo = incoming.copy(
        seasons = incoming.seasons.map { season ->
            val storedSeason = stored.seasons.firstOrNull { it.id == season.id }
            if (season.episodes.isEmpty() && storedSeason != null) season.copy(episodes = storedSeason.episodes) else season
        }
    )
}
