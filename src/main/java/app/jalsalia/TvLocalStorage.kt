package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the TV streams; the Realm is opened on first use. */
class TvLocalStorage(private val lazyRealm: Lazy<Realm>) {
    val realm: Realm get() = lazyRealm.get()
}
