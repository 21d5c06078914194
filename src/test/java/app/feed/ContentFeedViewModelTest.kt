/*
 * Holds two tests of the rec block collection. The first builds ContentFeedViewModel by hand over
 * a client signed in to a local server, with every local storage on a Realm that throws. It checks
 * that setup leaves the state at Loading and that updateData fills it with card items. The second
 * runs the full App: it signs in, opens CollectionActivity for rec block 12, scrolls, focuses and
 * clicks a card, then checks the intent that opens. Both tests stop the server in a finally block,
 * since the class has no @After.
 */
package app.feed

import android.app.Application
import app.content.ActorsRepository
import app.content.ContentRepository
import app.content.NetworkRepository
import app.content.RemoteStore
import app.content.ScheduleRepository
import app.content.SessionDataSource
import app.data.remote.ProfileRepository
import app.data.remote.RecBlockRepository
import app.data.remote.RetrofitBillingLoader
import app.data.remote.RetrofitLoader
import app.data.remote.RetrofitServiceLoader
import app.jalsalia.ActorsLocalStorage
import app.jalsalia.ContentLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.jalsalia.RecBlockLocalStorage
import app.jalsalia.TvLocalStorage
import app.leftmenu2.PagerHelper
import app.navigation.ItemsData
import app.navigation.Loading
import app.net.ApiClientFactory
import app.net.HostRedirectInterceptor
import app.net.ResponseUnwrapInterceptor
import app.tv.card.CardItem
import com.google.gson.Gson
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.startLocalServer
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.signIn
import tv.obteza.tv.R
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.collection.CollectionActivity
import tv.obteza.data.repository.rest.service.ActorsService
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.ContentService
import tv.obteza.data.repository.rest.service.TvService

/** The collection screen's view model shows a rec block's first page from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentFeedViewModelTest {
    @Test
    fun aCollectionShowsTheItemsOfItsFirstPage() {
        val context = RuntimeEnvironment.getApplication()
        val server = startLocalServer(context)
        try {
            // The interceptor lambda captures this var: it is null during sign-in and holds the
            // access token for every request after.
            var token: String? = null
            val client = OkHttpClient.Builder().addInterceptor(HostRedirectInterceptor(NetworkRepository(context)))
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request().newBuilder()
                    token?.let { request.header("X-APP-ACCESS-TOKEN", it) }
                    chain.proceed(request.build())
                })
                .addInterceptor(ResponseUnwrapInterceptor()).build()
            val rest = ApiClientFactory(client, Gson())
            val auth = rest.retrofit.create(AuthService::class.java)
            val phone = "79990000001"
            // auth must run before authApp so that smsCode(phone), evaluated as authApp's
            // argument, returns the code that request produced.
            token = runBlocking {
                auth.auth(phone)
                auth.authApp(
                    "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "model", "ANDROID_TV", "uid-1", "phone", phone,
                    server.smsCode(phone), null, "", "",
                ).response!!.accessToken
            }
            // Shared by every storage below, so any read or write of local storage fails the test.
            val noRealm = dagger.Lazy<Realm> { error("not stored") }
            val viewModel = ContentFeedViewModel(
                SessionDataSource(context, ProfileRepository(rest), ProfileLocalStorage(noRealm)),
                ActorsRepository(RetrofitBillingLoader(ActorsService::class.java, rest), ActorsLocalStorage(noRealm)),
                RemoteStore(RecBlockRepository(rest, Gson()), RecBlockLocalStorage(noRealm)),
                ScheduleRepository(context, RetrofitLoader(TvService::class.java, rest), TvLocalStorage(noRealm)),
                ContentRepository(RetrofitServiceLoader(ContentService::class.java, rest), ContentLocalStorage(noRealm)),
                MutableSharedFlow<Any?>(), MutableSharedFlow<Any?>(), MutableSharedFlow<Any?>(), MutableSharedFlow<Any?>(),
            )
            // Rec block 12 holds the stand-in's films.
            viewModel.setup(12, PagerHelper())
            // setup alone loads nothing: the state stays Loading until updateData runs.
            assertEquals(Loading, viewModel.data.value)
            // runBlocking returns only after the update completes, so the state can be read right
            // after.
            runBlocking { viewModel.updateData() }
            val films = (viewModel.data.value as ItemsData).items
            // Every item must be a CardItem with metadata, and the list must not be empty.
            assertTrue(films.isNotEmpty() && films.all { it is CardItem && it.metadata != null })
        } finally {
            server.stop()
        }
    }

    /**
     * Collects visible texts depth first; a hidden view contributes nothing, including everything
     * beneath it, and any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A rec block's collection as the home tab opens it; scrolling to its end finds the last page. */
    @Test
    @Config(application = App::class)
    fun theCollectionScreenPagesShowsTheFocusedItemAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = startLocalServer(app)
        try {
            signIn(app, server)
            val intent = Intent(app, CollectionActivity::class.java).setAction("ACTION_REC_BLOCK").putExtra("EXTRA_RB_ID", 12).putExtra("EXTRA_TITLE", "New films")
            val root = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get().window.decorView
            idleUntil { texts(root).contains("Glass Harbour") }
            val grid = root.findViewById<VerticalGridView>(R.id.vertical_grid)!!
            // The selection on the last row asks for the next page; the stand-in's is empty, so the four films stay.
            grid.setSelectedPosition(3)
            // The condition never holds, so this idles for the whole bound of 40 and gives the
            // next-page request time to finish.
            idleUntil(40) { false }
            // Still four items: the next page added nothing.
            assertEquals(4, grid.adapter!!.itemCount)
            // Picks the first laid-out child that shows the title; it throws if none is laid out.
            val card = (0 until grid.childCount).map { grid.getChildAt(it) }.first { "Glass Harbour" in texts(it) }
            card.requestFocus()
            // Focusing the card shows its cast line, matched here as one exact string.
            idleUntil { texts(root).contains("Olga Smirnova , Ivan Sokolov , Pavel Orlov") }
            card.performClick()
            var opened: Intent? = null
            // Robolectric's nextStartedActivity removes the intent it returns, so also stores it
            // in opened while the predicate tests it for null.
            idleUntil { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
            // The click must open content 103 with the previous-screen extra set to this exact
            // literal.
            assertEquals(103 to "из рекблока", opened!!.getIntExtra("EXTRA_EK_ID", 0) to opened!!.getStringExtra("EXTRA_PREVIOUS_SCREEN"))
        } finally {
            server.stop()
        }
    }
}
