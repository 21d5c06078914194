/*
 * Runs the SMS code sign-in end to end against a local test server, with real repositories over
 * Retrofit and a freshly named Realm database. It wires the session, profile, policy and package
 * repositories into a DataCoordinator by hand. It then asks the server for a code, signs in with
 * the code the server reports, and checks the next launch step, the stored token and the stored
 * profile.
 */
package app.auth

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.SessionDataSource
import app.content.SessionRepository
import app.data.remote.AuthServiceHolder
import app.data.remote.ProfileRepository
import app.data.remote.RetrofitPolicyLoader
import app.jalsalia.PackageLocalStorage
import app.jalsalia.PolicyLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.jalsalia.RealmDataSource
import app.startup.BaseApplication
import app.user.DeleteUserHelper
import com.google.gson.Gson
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.BaseRealmObject
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.PushNotificationHelper
import screens.LaunchAction
import testsupport.localRest
import testsupport.startLocalServer
import tv.obteza.data.models.localstorage.PolicyRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.TokenRealm
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.PackageService

/** A code sign-in against the server stand-in stores the new token and the user's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSessionFlowTest {
    @Test
    fun aSmsCodeSignInStoresTheTokenAndTheProfile() {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.appContext = context
        // WorkManager can be initialized only once per process, so the guard skips this when an
        // earlier test in the same run already did it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val server = startLocalServer(context)
        try {
            // lateinit lets the token lambda below refer to session before it exists; the lambda
            // reads it only when a request is sent, after session is assigned.
            lateinit var session: SessionRepository
            val rest = localRest(context) { runBlocking { session.getAuthToken() } }
            // A random database name keeps out rows from other tests, so the single token counted
            // below can only come from this sign-in.
            val realm = Realm.open(
                RealmConfiguration.Builder(setOf<KClass<out BaseRealmObject>>(TokenRealm::class, ProfileRealm::class, PushPermissionRealm::class, PolicyRealm::class))
                    .name("test-" + UUID.randomUUID()).build()
            )
            session = SessionRepository(context, AuthServiceHolder(rest, rest, rest, rest, Gson()), RealmDataSource(context) { realm })
            val profiles = SessionDataSource(context, ProfileRepository(rest), ProfileLocalStorage { realm })
            val coordinator = DataCoordinator(
                profiles, PolicyRepository(app.data.remote.PolicyRepository(rest), PolicyLocalStorage { realm }), session,
                PackageRepository(RetrofitPolicyLoader(PackageService::class.java, rest), PackageLocalStorage { realm }),
                DeleteUserHelper(context, dagger.Lazy { realm }), PushNotificationHelper()
            )
            val phone = "79990000002"
            // Requesting a code first makes the server issue one for this phone, which smsCode
            // then returns.
            runBlocking { rest.retrofit.create(AuthService::class.java).auth(phone) }
            val next = runBlocking { phoneAuthRequest(coordinator, phone, server.smsCode(phone), false) }
            assertEquals(LaunchAction.MAIN, next)
            assertEquals(1, realm.query(TokenRealm::class).find().size)
            // The stored profile must be a signed-in user's, not a device-uid guest's.
            assertFalse(runBlocking { profiles.clearLocal() }.isDeviceUid)
        } finally {
            // The server stops even when an assertion fails, so it does not outlive the test.
            server.stop()
        }
    }
}
