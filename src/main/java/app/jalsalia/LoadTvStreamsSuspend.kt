/*
 * Reads every stored TV stream and converts each Realm row field by field into a TvStream, keeping
 * query order.
 */
package app.jalsalia

import app.model.TvStream
import tv.obteza.data.models.localstorage.TvStreamRealm

suspend fun TvLocalStorage.loadTvStreams(): List<TvStream> {
    return realm.query(TvStreamRealm::class)
        .find()
        .map {
            // The arguments are positional, so they must follow the order of TvStream's
            // constructor.
            TvStream(
                it.id,
                it.posterUrl,
                it.thumbUrl,
                it.isHd,
                it.name,
                it.isLocked,
                it.livePosterUrl,
                it.hasArchive,
                it.archiveHours,
                it.description,
                it.isFavorite
            )
        }
}
