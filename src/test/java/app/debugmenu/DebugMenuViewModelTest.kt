/*
 * Builds DebugMenuViewModel over a Realm holding one current profile, id 42, and real repositories
 * on the test context. The test reads the first state after initialize and expects it not to be on
 * the test server. It then calls switchServer(true) and waits for a state that is. awaitItem polls
 * the view model's uiStateFlow, running the main looper between short sleeps. A fresh
 * NetworkRepository must then report the same server ip, so the switch persists beyond the view
 * model.
 */
package app.debugmenu

import app.content.AppConfigRepository
import app.content.NetworkRepository
import app.content.RateAppRepository
import app.content.SessionDataSource
import app.data.remote.ProfileRepository
import app.data.remote.RetrofitStatusLoader
import app.jalsalia.ProfileLocalStorage
import app.net.ApiClientFactory
import com.google.gson.Gson
import dagger.Lazy
import debugmenu.Data
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.os.Looper
import org.robolectric.annotation.Config
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.repository.rest.service.SettingsService
import java.util.UUID

/** The debug menu shows the profile and server, and its switch moves the app to the test server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugMenuViewModelTest {
    @Test
    fun switchMovesTheHostToTheTestServer() {
        val context = RuntimeEnvironment.getApplication()
        val realm = Realm.open(
            RealmConfiguration.Builder(setOf(ProfileRealm::class, PushPermissionRealm::class)).name("test-" + UUID.randomUUID()).build()
        )
        // isCurrent marks this profile as the one the session source reports; its id 42 is what
        // the test expects back.
        runBlocking { realm.write { copyToRealm(ProfileRealm().apply { id = 42; isCurrent = true }) } }
        val client = ApiClientFactory(OkHttpClient(), Gson())
        val viewModel = DebugMenuViewModel(
            AppConfigRepository(context, RetrofitStatusLoader(SettingsService::class.java, client)),
            SessionDataSource(context, ProfileRepository(client), ProfileLocalStorage(Lazy { realm })),
            NetworkRepository(context),
            RateAppRepository(context),
        )

        viewModel.initialize()
        // The predicate true accepts the first Data state, whatever it shows.
        assertEquals(false, awaitItem(viewModel) { true }.isTestServer)

        viewModel.switchServer(true)
        val item = awaitItem(viewModel) { it.isTestServer }
        assertEquals(42, item.profileId)
        assertEquals("127.0.0.1", item.server)
        // A new NetworkRepository instance reads the stored choice, so the switch did not stay in
        // the view model's own repository.
        assertEquals("127.0.0.1", runBlocking { NetworkRepository(context).getServer().ip })
    }

    private fun awaitItem(viewModel: DebugMenuViewModel, done: (debugmenu.DebugMenuItem) -> Boolean): debugmenu.DebugMenuItem {
        // At most 200 passes of idle plus a 20 ms sleep, about four seconds of sleeping in all.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Any state that is not Data gives null here, and the loop keeps waiting.
            val item = (viewModel.uiStateFlow.value as? Data)?.item
            if (item != null && done(item)) return item
            Thread.sleep(20)
        }
        // After all passes, the failure message shows the last state seen.
        throw AssertionError("no debug menu state: ${viewModel.uiStateFlow.value}")
    }
}
