package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the search results; the Realm is opened on first use. */
class SearchLocalStorage(private val lazyRealm: Lazy<Realm>)
