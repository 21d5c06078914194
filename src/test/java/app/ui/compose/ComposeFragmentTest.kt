/*
 * Opens content cards of a signed-in user against a local server, clicks their buttons, and checks
 * the intents the app starts and the screens those intents build. The card helper starts the
 * server, signs in and launches EkContentActivity for an id. It waits until the first button is
 * shown, then passes the binding plus a poller for the next started intent, and stops the server
 * even when a test fails. Two text collectors read the screens: one walks shown Android views, the
 * other walks Compose semantics nodes.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.seasons.PurchaseFragment
import org.robolectric.RuntimeEnvironment
import testsupport.idleUntil
import testsupport.signIn
import testsupport.startLocalServer
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.collection.CollectionActivity
import tv.obteza.tv.presentation.ekcontent.EkContentActivity
import ui.binding2.AboutDetailsBinding

/** The content card, its buttons, its description screen and its similar items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ComposeFragmentTest {
    /** The card's Description opens the description screen, which composes the whole text through the app's composable lambda. */
    @Test
    fun theCardsDescriptionOpensTheDescriptionScreen() = card(101) { b, started ->
        val description = b.aboutContent.findViewById<View>(tv.obteza.tv.R.id.genre_text)!!
        // The card loads asynchronously, so the click waits until the description view is actually
        // on screen.
        idleUntil { description.isShown }
        description.performClick()
        val activity = Robolectric.buildActivity(EkContentActivity::class.java, started()!!).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ComposeFragment
        // Runs pending main looper work so the composition has produced its semantics tree before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = (fragment.view as ComposeView).getChildAt(0) as RootForTest
        // Depth first: each node's own Text values come before its children's, so the list reads
        // in tree order.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)
        assertEquals(listOf("A pilot and a scientist cross the tundra to reach a lost weather station."), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    /**
     * Hidden views and everything under them are skipped, so only text a user could see is
     * compared.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The content card of [ekId] as the app opens it (signed in, against the stand-in); [act] gets its buttons. */
    private fun card(ekId: Int, act: (AboutDetailsBinding, () -> Intent?) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        val server = startLocalServer(app)
        try {
            signIn(app, server)
            val activity = Robolectric.buildActivity(EkContentActivity::class.java, Intent(app, EkContentActivity::class.java).putExtra("EXTRA_EK_ID", ekId)).setup().get()
            val binding = (activity.supportFragmentManager.fragments[0] as PurchaseFragment).binding as AboutDetailsBinding
            idleUntil { binding.label1.isShown }
            // Waits for the next started activity and returns it, or null if none came in time,
            // which the callers' !! turns into a failure.
            act(binding) { var i: Intent? = null; idleUntil(100) { shadowOf(app).nextStartedActivity?.also { i = it } != null }; i }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSeriesCardShowsItsEpisodesPlaysOpensTheTrailerAndSimilarAndKeepsAFavourite() = card(202) { b, started ->
        idleUntil { texts(b.root).contains("Episode 3. Wedding") }
        assertEquals(true, texts(b.root).containsAll(listOf("Season 1", "Episode 1. The Menu", "Episode 2. Inspection")))
        // Each click's intent is reduced to its action and episode extra; an intent without the
        // extra yields 0, as for Similar.
        val opened = listOf(b.label4, b.label3, b.label2).map { it.performClick(); started()!!.let { i -> "${i.action} ${i.getIntExtra("EXTRA_EP_ID", 0)}" } }
        assertEquals(listOf("ACTION_EK 20211", "ACTION_TRAILER 20290", "ACTION_SIMILAR_EK 0"), opened)
        b.label1.performClick()
        // Polled, because the label may change only after the click has returned.
        idleUntil { b.label1.text == "Remove from favourites" }
        assertEquals("Remove from favourites", b.label1.text)
    }

    /** The card's Similar lists the similar items on the collection screen, and a card opens its content. */
    @Test
    fun similarListsTheSimilarItemsAndOneOpensItsCard() = card(101) { b, started ->
        idleUntil { b.label2.isShown }
        b.label2.performClick()
        val root = Robolectric.buildActivity(CollectionActivity::class.java, started()!!).setup().get().window.decorView
        idleUntil { texts(root).contains("Glass Harbour") }
        assertEquals(true, texts(root).containsAll(listOf("River Station", "Glass Harbour")))
        root.findViewById<ViewGroup>(tv.obteza.tv.R.id.vertical_grid)!!.getChildAt(0).performClick()
        assertEquals(201, started()!!.getIntExtra("EXTRA_EK_ID", 0))
    }

    @Test
    fun watchingAPaidItemWithoutPreviewOpensItsPackage() = card(103) { b, started ->
        b.label4.performClick()
        val intent = started()!!
        // Compares the started activity's simple class name together with the package extra; a
        // missing extra reads as 0.
        assertEquals("TvPackageActivity" to 301, intent.component!!.shortClassName.substringAfterLast('.') to intent.getIntExtra("EXTRA_PACKAGE_ID", 0))
    }

    @Test
    fun watchingAnItemForRentOpensItsPurchaseScreenAndUnpaidItStaysLocked() = card(101) { b, started ->
        b.label4.performClick()
        val buy = started()!!
        assertEquals("TvCardPaymentActivity ACTION_BUY_EK 101", "${buy.component!!.shortClassName.substringAfterLast('.')} ${buy.action} ${buy.getIntExtra("EXTRA_EK_ID", 0)}")
        // The billing stand-in leaves it unpaid: the purchase screen closes cancelled, and watching asks to buy again.
        shadowOf(FragmentManager.findFragment<PurchaseFragment>(b.root).requireActivity()).receiveResult(buy, Activity.RESULT_CANCELED, Intent())
        b.label4.performClick()
        // A second click must ask to buy the same item again rather than play it.
        assertEquals("ACTION_BUY_EK 101", started()!!.let { "${it.action} ${it.getIntExtra("EXTRA_EK_ID", 0)}" })
    }
}
