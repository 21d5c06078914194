package app.user

import android.content.Context
import dagger.Lazy

/**
 * Wipes the signed-in user's data (its Realm, reached lazily) on logout and profile deletion.
 */
class DeleteUserHelper(val context: Context, val lazyRealm: Lazy<*>)
