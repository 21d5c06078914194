package app.jalsalia

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.TvStreamRealm

/**
 * Stores one TV stream inside a write transaction; a stored stream with the same id is
 * overwritten.
 */
fun saveTvStream(realm: MutableRealm, stream: TvStreamRealm) {
    realm.copyToRealm(stream, UpdatePolicy.ALL)
}
