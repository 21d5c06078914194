package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the actors; the Realm is opened on first use. */
class ActorsLocalStorage(private val lazyRealm: Lazy<Realm>)
