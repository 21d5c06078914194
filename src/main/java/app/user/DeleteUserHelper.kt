package app.user

import android.content.Context
import app.mapping.RemoteMapper
import dagger.Lazy
import io.realm.kotlin.Realm
import realm.RealmSession
import tv.obteza.data.models.localstorage.TokenRealm

/**
 * Wipes the signed-in user's data (its Realm, reached lazily) on logout and profile deletion.
 */
class DeleteUserHelper(val context: Context, val lazyRealm: Lazy<*>) {

    /**
     * Deletes every stored profile and its push permissions (RemoteMapper kind 5) and the stored
     * token, which ends the session on this device, in one write transaction.
     */
    suspend fun clearDeletedUser() {
        RealmSession(lazyRealm.get() as Realm).execute { session: RealmSession -> RemoteMapper(5)(session); session.delete(TokenRealm::class) }
    }
}
