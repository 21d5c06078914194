package search

import android.app.SearchManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.scheduling.BrowseFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.signIn
import testsupport.startLocalServer
import tv.obteza.tv.app.provider.TvSearchMediaProvider

/** Search as the app opens it: the search screen (J13) and the global search provider (J14). */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun globalSearchSuggestsContentLinks() {
        val server = startLocalServer(app)
        try {
            signIn(app, server, "79990000001")
            Robolectric.setupContentProvider(TvSearchMediaProvider::class.java, "tv.obteza.tv.provider")
            val cursor = app.contentResolver.query(Uri.parse("content://tv.obteza.tv.provider/search"), null, null, arrayOf("north"), null)!!
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("Northern Lights", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)))
            assertEquals("CONTENT?id=101", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)))
        } finally {
            server.stop()
        }
    }

    @Test
    fun typedLettersShowTheMatchingContent() {
        val server = startLocalServer(app)
        try {
            signIn(app, server, "79990000001")
            val activity = Robolectric.buildActivity(tv.obteza.tv.presentation.search.SearchActivity::class.java).setup().get()
            val letters = (app as tv.obteza.tv.app.App).componentLazy.generatedComponent().let { it as app.di3.AppComponent }.flowP.get()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().single().binding
            // One letter at a time, as a user presses them: each waits for the screen to show the query so far.
            for (n in 1..5) {
                activity.lifecycleScope.launch { letters.emit("north"[n - 1].toString()) }
                for (i in 0 until 200) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (screen.thirdText.text.length == n && (n < 2 || (screen.verticalGrid.adapter?.itemCount ?: 0) > 0)) break
                    Thread.sleep(50)
                }
            }
            val results = screen.verticalGrid
            assertEquals("north", screen.thirdText.text.toString())
            assertEquals(listOf(-1L), (0 until results.adapter!!.itemCount).map { results.adapter!!.getItemId(it) })
        } finally {
            server.stop()
        }
    }
}
