package app.jalsalia

import dagger.Lazy
import io.realm.kotlin.Realm

/** Local store of the goods; the Realm is opened on first use. */
class SubscriptionLocalStorage(private val lazyRealm: Lazy<Realm>) {
    val realm: Realm get() = lazyRealm.get()
}
