/*
 * Writes one EkScreenRealm with id 7, whose similar list holds metadata 8 and 9, into a freshly
 * named Realm. It then builds ContentViewModel over repositories that all share that Realm.
 * Setting requestId to 7 and calling initialize moves the view model's uiState away from
 * IdleState. The test polls the main looper until that happens or five seconds pass. It then
 * expects a ListEvent whose item ids follow the stored similar list in order.
 */
package app.content2

import android.app.Application
import android.os.Looper
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.content2.events.IdleState
import app.content2.events.ListEvent
import app.data.remote.ProfileRepository
import app.data.remote.RetrofitBillingLoader
import app.data.remote.RetrofitLoader
import app.data.remote.RetrofitServiceLoader
import app.jalsalia.ActorsLocalStorage
import app.jalsalia.ContentLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.jalsalia.TvLocalStorage
import app.net.ApiClientFactory
import com.google.gson.Gson
import dagger.Lazy
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EkScreenRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.repository.rest.service.ActorsService
import tv.obteza.data.repository.rest.service.ContentService
import tv.obteza.data.repository.rest.service.TvService
import java.util.UUID

/** The similar-items view model lists the stored content's similar items as cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimilarItemsTest {

    @Test
    fun listsTheStoredSimilarItems() {
        // The schema holds just the four classes the stored screen record and its nested objects
        // need.
        val realm = Realm.open(
            RealmConfiguration.Builder(
                setOf(EkScreenRealm::class, EkInfoRealm::class, GoodsRealm::class, EkMetadataRealm::class)
            ).name("test-" + UUID.randomUUID()).build()
        )
        runBlocking {
            realm.write {
                copyToRealm(EkScreenRealm().apply {
                    id = 7
                    // The nested info shares id 7 and gets an empty GoodsRealm.
                    ekInfo = EkInfoRealm().apply { id = 7; goods = GoodsRealm() }
                    similar = realmListOf(EkMetadataRealm().apply { id = 8 }, EkMetadataRealm().apply { id = 9 })
                })
            }
        }
        // This client has no interceptors and no local server is started; the expected items are
        // the ones written above.
        val rest = ApiClientFactory(OkHttpClient(), Gson())
        val context = RuntimeEnvironment.getApplication()
        val stored = Lazy { realm }
        val viewModel = ContentViewModel(
            SessionDataSource(context, ProfileRepository(rest), ProfileLocalStorage(stored)),
            ActorsRepository(RetrofitBillingLoader(ActorsService::class.java, rest), ActorsLocalStorage(stored)),
            ScheduleRepository(context, RetrofitLoader(TvService::class.java, rest), TvLocalStorage(stored)),
            ContentRepository(RetrofitServiceLoader(ContentService::class.java, rest), ContentLocalStorage(stored)),
            emptyFlow(), emptyFlow(), emptyFlow(), emptyFlow()
        )
        // requestId is set before initialize(), which then works from id 7.
        viewModel.requestId = 7
        viewModel.initialize()
        val deadline = System.currentTimeMillis() + 5_000
        // Each pass sleeps 10 ms so background work can progress, then runs the tasks posted to
        // the main looper. The loop ends on the first state other than IdleState, or at the
        // deadline.
        while (viewModel.uiState.value == IdleState && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the loop timed out, the state is still IdleState and the cast throws. The ids are
        // compared as Long values: 8 and 9 stored as ints come back as 8L and 9L.
        assertEquals(listOf(8L, 9L), (viewModel.uiState.value as ListEvent).items.map { it.id })
    }
}
