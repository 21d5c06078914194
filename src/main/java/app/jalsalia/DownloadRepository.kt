package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm
import realm.RealmSession

/** Local store of the downloads (releases, shows, seasons, episodes); the Realm is opened on first use. */
class DownloadRepository(private val lazyRealm: Lazy<Realm>) {
    val realm: Realm get() = lazyRealm.get()

    fun realm(): RealmSession = RealmSession(realm)
}
