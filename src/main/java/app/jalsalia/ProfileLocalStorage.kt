package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm
import realm.RealmSession

/** Local store of the signed-in profiles; the Realm is opened on first use. */
class ProfileLocalStorage(private val lazyRealm: Lazy<Realm>) {
    fun realm(): RealmSession = RealmSession(lazyRealm.get())
}
