/*
 * Drives the app's search against a local server under Robolectric, once through the global search
 * content provider and otherwise through SearchActivity. In SearchActivity the query is fed into a
 * flow taken from the app's dependency component. Each test runs inside withLocalServer and signs
 * in with a phone number before opening anything, because where a result click leads differs per
 * user. The search helper types a whole query, then waits for the server's requests to stop and
 * the results to show, so the key and click tests start from a settled screen. A recursive lookup
 * finds result tiles by their shown title.
 */
package search

import android.app.SearchManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.scheduling.BrowseFragment
import kotlinx.coroutines.launch
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di3.AppComponent
import java.time.Duration
import org.junit.Assert.assertTrue
import stubserver.StubServer
import testsupport.idleUntil
import tv.obteza.tv.R
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.ekcontent.EkContentActivity
import tv.obteza.tv.presentation.search.SearchActivity
import tv.obteza.tv.presentation.player.TvPlayerActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import ui.binding2.AboutScreenBinding
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.signIn
import testsupport.withLocalServer
import tv.obteza.tv.app.provider.TvSearchMediaProvider

/** Search as the app opens it: the search screen and the global search provider. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun globalSearchSuggestsContentLinks() {
        withLocalServer(app) { server ->
            signIn(app, server, "79990000001")
            Robolectric.setupContentProvider(TvSearchMediaProvider::class.java, "tv.obteza.tv.provider")
            // The query text goes in as the only selection argument; "north" must match exactly
            // one suggestion, whose intent data names content id 101, the same id the card test
            // below opens.
            val cursor = app.contentResolver.query(Uri.parse("content://tv.obteza.tv.provider/search"), null, null, arrayOf("north"), null)!!
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("Northern Lights", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)))
            assertEquals("CONTENT?id=101", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)))
        }
    }

    @Test
    fun typedLettersShowTheMatchingContent() {
        withLocalServer(app) { server ->
            signIn(app, server, "79990000001")
            val activity = Robolectric.buildActivity(tv.obteza.tv.presentation.search.SearchActivity::class.java).setup().get()
            // Emitting a string into flowP acts as typing on the search screen: the test sees each
            // emitted letter appear in thirdText.
            val letters = (app as tv.obteza.tv.app.App).componentLazy.generatedComponent().let { it as app.di3.AppComponent }.flowP.get()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single().binding
            // One letter at a time, as a user presses them: each waits for the screen to show the query so far.
            for (n in 1..5) {
                // Each emit runs in the activity's lifecycle scope; the letter for step n is
                // "north"[n - 1], so n = 3 sends "r".
                activity.lifecycleScope.launch { letters.emit("north"[n - 1].toString()) }
                for (i in 0 until 200) {
                    shadowOf(Looper.getMainLooper()).idle()
                    // Exit check: the shown query has n letters, and from the second letter on the
                    // grid also holds at least one item. After 200 tries of 50 ms the loop gives
                    // up silently, leaving the asserts below to fail.
                    if (screen.thirdText.text.length == n && (n < 2 || (screen.verticalGrid.adapter?.itemCount ?: 0) > 0)) break
                    Thread.sleep(50)
                }
                // One letter shows suggestions only; the search starts from two.
                if (n == 1) assertTrue(server.received().none { it.path.endsWith("/searchHint") })
            }
            val results = screen.verticalGrid
            assertEquals("north", screen.thirdText.text.toString())
            // The finished query yields exactly one grid item, whose adapter id is -1.
            assertEquals(listOf(-1L), (0 until results.adapter!!.itemCount).map { results.adapter!!.getItemId(it) })
        }
    }

    /** Signs in, opens the search screen and types [query] fast, as the keyboard sends its letters; waits until its results show. */
    private fun search(server: StubServer, query: String, phone: String = "79990000001"): Pair<SearchActivity, AboutScreenBinding> {
        signIn(app, server, phone)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val letters = ((app as App).componentLazy.generatedComponent() as AppComponent).flowP.get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single().binding
        // All letters are launched at once, unlike the letter-by-letter test above, so the
        // searches each letter starts may overlap.
        for (letter in query) activity.lifecycleScope.launch { letters.emit(letter.toString()) }
        // Each letter reruns the search: wait until the requests stop (0.5 s) with the query's results shown.
        var seen = 0
        var quiet = 0
        // quiet counts consecutive checks that saw no new request; a new request resets it to 0
        // and records the new count. Example: seeing 3, 3, 4 gives quiet 0, 1, then 0 again. The
        // wait ends after more than 10 quiet checks in a row with the full query and a non-empty
        // grid shown.
        idleUntil { quiet = if (server.received().size == seen) quiet + 1 else 0.also { seen = server.received().size }; quiet > 10 && screen.thirdText.text.toString() == query && (screen.verticalGrid.adapter?.itemCount ?: 0) > 0 }
        // One more second of main-looper time lets work posted after the last request run before
        // the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity to screen
    }

    @Test
    fun dpadUpDeletesALetterDownEntersTheResultsAndBackReturnsToTheKeyboard() {
        withLocalServer(app) { server ->
            val (activity, screen) = search(server, "north")
            // Up on the keyboard removes the last letter, turning "north" into "nort".
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
            idleUntil { screen.thirdText.text.toString() == "nort" }
            assertEquals("nort", screen.thirdText.text.toString())
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            // Down moves focus into the results, which hides secondFrame.
            idleUntil { screen.secondFrame.visibility == View.GONE }
            assertTrue(screen.verticalGrid.hasFocus())
            // The first Back only returns from the results to the keyboard grid, showing
            // secondFrame again; the second Back finishes the activity.
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { screen.secondFrame.visibility == View.VISIBLE }
            assertTrue(screen.gridView.hasFocus())
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { activity.isFinishing }
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun aFocusedResultFillsTheAboutPanelAndAClickOpensItsCard() {
        withLocalServer(app) { server ->
            val (activity, screen) = search(server, "north")
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            // The about panel fills after focus lands on a result, so the test waits for its year
            // before reading the age rating.
            idleUntil { screen.aboutContent.findViewById<TextView>(R.id.year_text)?.text == "2021" }
            assertEquals("12+", screen.aboutContent.findViewById<TextView>(R.id.subtitle_text)!!.text.toString())
            screen.verticalGrid.findFocus()!!.performClick()
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(EkContentActivity::class.java.name, opened.component!!.className)
            assertEquals(101, opened.getIntExtra("EXTRA_EK_ID", 0))
        }
    }

    @Test
    fun aChannelClickPlaysForAnOperatorUserAndOffersThePackageToOthers() {
        // Each phone gets its own server and returns the intent its click started: index 0 belongs
        // to the number ending 0002, index 1 to the one ending 0001.
        val started = listOf("79990000002", "79990000001").map { phone ->
            withLocalServer(app) { server ->
                val (_, screen) = search(server, "nature", phone)
                // The title's text view may not be clickable itself, so the walk goes up through
                // its parents to the first view with a click listener. If no view shows the title,
                // the sequence is empty and first throws.
                generateSequence(text(screen.verticalGrid, "Nature Stand-in")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
                idleUntil { shadowOf(app).peekNextStartedActivity() != null }
                shadowOf(app).nextStartedActivity
            }
        }
        // The first user's click opens the player on stream 2; the second user's opens the card
        // payment screen for package 303.
        assertEquals(TvPlayerActivity::class.java.name to 2, started[0].component!!.className to started[0].getIntExtra("EXTRA_STREAM_ID", 0))
        assertEquals(TvCardPaymentActivity::class.java.name to 303, started[1].component!!.className to started[1].getIntExtra("EXTRA_PACKAGE_ID", 0))
    }

    /**
     * Depth-first over children in order; returns the first TextView whose whole text equals the
     * given string, or null when none does.
     */
    private fun text(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { text((view as ViewGroup).getChildAt(it), text) }
}
