package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the packages and their metadata; the Realm is opened on first use. */
class PackageLocalStorage(private val lazyRealm: Lazy<Realm>) {
    val currentRealm: Realm get() = lazyRealm.get()
}
