package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the policy flags; the Realm is opened on first use. */
class PolicyLocalStorage(private val lazyRealm: Lazy<Realm>) {
    val currentRealm: Realm get() = lazyRealm.get()
}
