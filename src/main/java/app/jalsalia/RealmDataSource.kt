package app.jalsalia

import android.content.Context
import app.context.ContextLambda
import app.core.LazyProvider
import app.parcel.AbstractHolder

class RealmDataSource(context: Context, lazyRealm: LazyProvider) :
    AbstractHolder(lazyRealm) {
    /**
     * The uid is computed on first access and then reused for this instance.
     */
    val realmHolder: Lazy<String> = lazy(ContextLambda(context, 2))
}
