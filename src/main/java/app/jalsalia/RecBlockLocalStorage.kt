package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm
import realm.RealmSession

/** Local store of the rec-block screens, one per tab; the Realm is opened on first use. */
class RecBlockLocalStorage(private val lazyRealm: Lazy<Realm>) {
    fun realm(): RealmSession = RealmSession(lazyRealm.get())
}
