/*
 * Runs the saved cards view model against a local HTTP server. A helper signs a user in through
 * the server's auth endpoints and builds TvPurchaseViewModel over billing and package repositories
 * that share one fresh Realm. It can pay an order first, then reloads the list and hands the view
 * model to a test. One test expects a click to raise a delete prompt, and a confirmed delete to
 * reach the server's deleteCard endpoint and empty the list. The other expects that, with a paid
 * order, a click only emits EmptyEvent and nothing is deleted.
 */
package app.tv.billing

import android.app.Application
import app.content.AppSettings
import app.content.BillingRepository
import app.content.PackageRepository
import app.data.remote.RetrofitPolicyLoader
import app.jalsalia.PackageLocalStorage
import app.jalsalia.SubscriptionLocalStorage
import app.startup.BaseApplication
import app.tv.billing.event.EmptyEvent
import app.tv.billing.event.ErrorEvent
import app.tv.billing.event.VisibilityEvent
import com.google.gson.JsonParser
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import testsupport.payOrders
import testsupport.idleUntil
import testsupport.localRest
import testsupport.startLocalServer
import tv.obteza.data.models.localstorage.PolicyRealm
import tv.obteza.data.repository.rest.service.PackageService
import java.util.UUID

/** The saved cards screen lists the user's cards, deletes a clicked one once confirmed, and only informs while paid orders exist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedCardsTest {
    /** Signs in the user who has a saved card (by SMS code) and runs [block] on the saved cards' view model; [paid] first pays an order of that user, as only a test may. */
    private fun savedCards(paid: Boolean = false, block: suspend CoroutineScope.(TvPurchaseViewModel, StubServer) -> Unit) {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.appContext = context
        val server = startLocalServer(context)
        try {
            val plain = OkHttpClient()
            // Posts a form to the given agregator path on the local server and returns the
            // response object of the JSON reply; a missing body or a reply that is not an object
            // throws, which fails the test.
            fun post(path: String, vararg form: Pair<String, String>) = JsonParser.parseString(
                plain.newCall(Request.Builder().url("http://127.0.0.1/v1/agregator/$path")
                    .post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()).build())
                    .execute().body!!.string()
            ).asJsonObject.getAsJsonObject("response")
            post("auth", "phone_number" to "79990000001")
            // The code is read back from the server for the number the auth call just texted, so
            // the sign-in needs no fixed code.
            val token = post("authApp", "auth_type" to "phone", "uid" to "79990000001", "verify_code" to server.smsCode("79990000001"))
                .get("access_token").asString
            val rest = localRest(context) { token }
            val realm = Realm.open(RealmConfiguration.Builder(setOf(PolicyRealm::class)).name("test-" + UUID.randomUUID()).build())
            // Both providers throw if called, so the paths exercised here must run without them.
            val settings = AppSettings(context, { error("unused") }, { error("unused") })
            val viewModel = TvPurchaseViewModel(
                BillingRepository(app.data.remote.BillingRepository(rest, rest, settings), SubscriptionLocalStorage { realm }),
                PackageRepository(RetrofitPolicyLoader(PackageService::class.java, rest), PackageLocalStorage { realm }),
                emptyFlow()
            )
            runBlocking {
                // The order is paid before reloadItems so the first list load already sees a paid
                // order.
                if (paid) {
                    viewModel.billingRepository.insertListing("cinema.month", "cloud_payments", 301, null)
                    server.payOrders()
                }
                viewModel.reloadItems()
                block(viewModel, server)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun listsTheCardsAndDeletesAClickedOneOnceConfirmed() = savedCards { viewModel, server ->
        val card = viewModel.stateFlow.value.first()
        assertEquals("4111 11** **** 1111", card.card.number)
        // With no processed orders a click asks to confirm the delete of that card
        val prompt = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.onItemClicked(card)
        assertEquals("Delete card VISA ...4111 11** **** 1111?", (prompt.await() as ErrorEvent).message)
        // job holds the card that is awaiting confirmation, which onDeleteDialogResult then acts
        // on.
        assertEquals(card.card, viewModel.job)
        // The confirm dialog's yes deletes it on the server, and the list is reloaded without it
        viewModel.onDeleteDialogResult(true)
        // Polls until job is cleared, which the assertions below treat as the end of the delete
        // and reload.
        idleUntil { viewModel.job == null }
        // Exactly one deleteCard request must have reached the server, carrying the masked number
        // shown in the list.
        assertEquals(listOf("4111 11** **** 1111"), server.received().filter { it.path.endsWith("/deleteCard") }.map { it.form["card_number"]!!.single() })
        assertTrue(viewModel.stateFlow.value.isEmpty())
    }

    @Test
    fun whilePaidOrdersExistAClickOnlyInformsAndNoCardIsDeleted() = savedCards(paid = true) { viewModel, server ->
        val info = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.filter { it !is VisibilityEvent }.first() }
        viewModel.onItemClicked(viewModel.stateFlow.value.first())
        assertEquals(EmptyEvent, info.await())
        viewModel.onDeleteDialogResult(true)
        // With no card pending, the confirm has nothing to delete.
        assertEquals(null, viewModel.job)
        assertTrue(server.received().none { it.path.endsWith("/deleteCard") } && viewModel.stateFlow.value.size == 1)
    }
}
