package app.jalsalia

import android.content.Context
import app.context.ContextLambda
import io.realm.kotlin.Realm

class RealmDataSource(context: Context, private val lazyRealm: dagger.Lazy<Realm>) {
    val realm: Realm get() = lazyRealm.get()

    /**
     * The uid is computed on first access and then reused for this instance.
     */
    val realmHolder: Lazy<String> = lazy(ContextLambda(context, 2))
}
