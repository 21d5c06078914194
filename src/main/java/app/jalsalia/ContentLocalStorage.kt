package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the content items and screens; the Realm is opened on first use. */
class ContentLocalStorage(private val lazyRealm: Lazy<Realm>) {
    val currentRealm: Realm get() = lazyRealm.get()
}
