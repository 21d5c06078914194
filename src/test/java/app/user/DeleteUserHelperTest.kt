/*
 * Fills a freshly named Realm with two profiles and one push permission, runs clearDeletedUser on
 * DeleteUserHelper, and expects both tables to be empty afterwards.
 */
package app.user

import android.content.ContextWrapper
import dagger.Lazy
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.TokenRealm
import java.util.UUID
import kotlin.reflect.KClass

/** The delete-user helper that logout, relogin and profile deletion run. */
class DeleteUserHelperTest {

    @Test
    fun clearDeletedUserRemovesTheStoredProfilesAndTheirPushPermissions() = runBlocking {
        val realm = Realm.open(
            RealmConfiguration.Builder(setOf<KClass<out BaseRealmObject>>(ProfileRealm::class, PushPermissionRealm::class, TokenRealm::class))
                .name("test-" + UUID.randomUUID()).build()
        )
        // Two profiles make sure the clear removes every profile, not just one.
        realm.write {
            copyToRealm(ProfileRealm().apply { id = 1 })
            copyToRealm(ProfileRealm().apply { id = 2 })
            copyToRealm(PushPermissionRealm())
        }
        // The ContextWrapper has no base context, so any call that reaches the base would throw;
        // this clear must therefore work without a usable context.
        DeleteUserHelper(ContextWrapper(null), Lazy { realm }).clearDeletedUser()
        assertEquals(0, realm.query(ProfileRealm::class).find().size)
        assertEquals(0, realm.query(PushPermissionRealm::class).find().size)
    }
}
