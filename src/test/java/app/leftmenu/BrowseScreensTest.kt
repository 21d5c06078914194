package app.leftmenu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.home.blocks.TabScreenFragment
import app.tv.home.TvFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceWriter
import stubserver.StubServer
import testsupport.idleUntil
import testsupport.startLocalServer
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.main.MainActivity

/** J7-J9: the main screen as the app's start opens it (past onboarding), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** One stand-in for the class: the session the first start opens stays valid for the next tests. */
    companion object {
        private var server: StubServer? = null

        @JvmStatic @AfterClass
        fun stop() { server?.stop() }
    }

    /** Runs the main looper until [done] holds (at most 20 s). */

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.isShown && view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** The main screen's page fragment, once the start (session, policy) has run. */
    private fun mainPage(): MainPageFragment {
        if (server == null) server = startLocalServer(app) else PreferenceWriter(app, "127.0.0.1", "CURRENT_HOST").write()
        PreferenceWriter(app, true, "IS_ONBOARDING_SHOWED").write()
        Robolectric.buildActivity(TvLaunchActivity::class.java).setup()
        idleUntil { shadowOf(app).nextStartedActivity != null }
        val page = Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager.fragments[0]
        idleUntil { page.childFragmentManager.findFragmentById(R.id.content)?.view != null }
        return page as MainPageFragment
    }

    @Test
    fun leftMenuListsTheItemsAndOpensHome() {
        val page = mainPage()
        assertEquals(listOf("Search", "Home", "Start", "TV channels", "Subscriptions", "Profile"), texts(page.binding!!.leftMenu))
        val home = page.childFragmentManager.findFragmentById(R.id.content) as TabScreenFragment
        assertEquals("Main2", home.requireArguments().getString("ARG_TAB_ID"))
    }

    @Test
    fun homeTabShowsItsRecBlockRows() {
        val tab = mainPage().childFragmentManager.findFragmentById(R.id.content)!!.requireView()
        idleUntil { texts(tab).contains("Free to watch") }
        val shown = texts(tab)
        assertTrue(shown.toString(), shown.containsAll(listOf("Channels", "New films", "Series", "Free to watch", "Glass Harbour")))
    }

    @Test
    fun tvTabShowsTheChannels() {
        val page = mainPage()
        page.childFragmentManager.beginTransaction().replace(R.id.content, TvFragment() as Fragment).commitNow()
        idleUntil { texts(page.requireView()).contains("Sport Stand-in") }
        val shown = texts(page.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("First Stand-in", "Nature Stand-in", "Kids Stand-in", "Sport Stand-in")))
    }
}
