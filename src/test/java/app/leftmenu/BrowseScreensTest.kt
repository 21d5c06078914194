package app.leftmenu

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.home.blocks.TabScreenFragment
import app.tv.card.ItemCardView
import app.tv.home.TvFragment
import device.ActivityViewModelFactories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.PreferenceWriter
import stubserver.StubServer
import testsupport.idleUntil
import testsupport.signIn
import testsupport.startLocalServer
import tv.obteza.tv.R
import tv.obteza.tv.presentation.collection.CollectionActivity
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.main.MainActivity
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Calendar
import java.util.TimeZone

/** The main screen as the app's start opens it (past onboarding, signed in), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: StubServer? = null
    private lateinit var activity: MainActivity
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun stop() { server?.stop() }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view.isShown && view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** The focusable item that shows [text] (or, with [type], the first view of that class) under [root]. */
    private fun item(root: View, text: String, type: Class<*>? = null): View? {
        if (if (type != null) type.isInstance(root) else root is TextView && root.text == text) {
            var v = root
            while (!v.isFocusable) v = v.parent as View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) item(root.getChildAt(i), text, type)?.let { return it }
        return null
    }

    /** Focuses [view] and presses the D-pad centre on it, as the user does. */
    private fun press(view: View, on: Activity = activity) {
        view.requestFocus()
        idleUntil(10) { false }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) on.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
    }

    private fun started(): Intent? {
        var intent: Intent? = null
        idleUntil(100) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    /** The main screen's page fragment for [phone]'s session, once the start (session, policy) has run. */
    private fun mainPage(phone: String = "79990000001", data: String = "stubs/server/data"): MainPageFragment {
        server = startLocalServer(app, Paths.get(data)).also { signIn(app, it, phone) }
        PreferenceWriter(app, true, "IS_ONBOARDING_SHOWED").write()
        Robolectric.buildActivity(TvLaunchActivity::class.java).setup()
        idleUntil { shadowOf(app).nextStartedActivity != null }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        val page = activity.supportFragmentManager.fragments[0]
        idleUntil { page.childFragmentManager.findFragmentById(R.id.content)?.view != null }
        while (shadowOf(app).nextStartedActivity != null) continue
        return page as MainPageFragment
    }

    private fun MainPageFragment.content(): Fragment = childFragmentManager.findFragmentById(R.id.content)!!

    @Test
    fun leftMenuListsTheItemsAndOpensHome() {
        val page = mainPage()
        assertEquals(listOf("Search", "Home", "Start", "TV channels", "Subscriptions", "Profile", "Watch on phone"), texts(page.binding!!.leftMenu))
        assertEquals("Main2", page.content().requireArguments().getString("ARG_TAB_ID"))
    }

    @Test
    fun leftMenuOpensEachItemOnClick() {
        val page = mainPage()
        val menu = page.binding!!.leftMenu
        // The home tab's rows take the focus once loaded: the clicks come after that.
        idleUntil { texts(page.content().requireView()).contains("Glass Harbour") }
        val opened = listOf("Search", "Start", "TV channels", "Subscriptions", "Profile", "Watch on phone").map { title ->
            generateSequence { shadowOf(app).nextStartedActivity }.count() // only what this click starts counts
            press(item(menu, title)!!)
            idleUntil(20) { false }
            shadowOf(app).nextStartedActivity?.component?.shortClassName
                ?: page.content().let { it.arguments?.getString("ARG_TAB_ID") ?: it.javaClass.simpleName }
        }
        assertEquals(listOf(".presentation.search.SearchActivity", "start", "tv_channels_tab", "SubscriptionsFragment", "ProfileFragment",
            ".presentation.watchonphone.WatchOnPhoneActivity"), opened)
    }

    @Test
    fun focusWidensTheMenuAndLeavingNarrowsIt() {
        val page = mainPage()
        val menu = page.binding!!.leftMenu
        val grid = menu.findViewById<View>(R.id.verticalGridView)!!
        val home = item(menu, "Home")!!
        home.requestFocus()
        idleUntil(20) { false }
        assertEquals(ActivityViewModelFactories.dpToPx(276).toInt(), grid.layoutParams.width)
        // D-pad right: the view root moves the focus to the nearest view on the right, the content's first item.
        home.focusSearch(View.FOCUS_RIGHT).requestFocus()
        idleUntil(20) { false }
        assertTrue(page.content().requireView().hasFocus())
        assertEquals(ActivityViewModelFactories.dpToPx(48).toInt(), grid.layoutParams.width)
    }

    /** D-pad left at the content's first column (the home tab's, the subscriptions'), and only there, focuses the menu; Back there, or an item that starts a screen, returns to the content, and Back on the content leaves. */
    @Test
    fun leftFromTheContentFocusesTheMenuAndBackReturnsToIt() {
        val page = mainPage()
        val menu = page.binding!!.leftMenu
        fun leftFrom(view: View) {
            view.requestFocus()
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_LEFT))
            idleUntil(20) { false }
        }
        idleUntil { item(page.content().requireView(), "First Stand-in") != null }
        val channel = item(page.content().requireView(), "First Stand-in")!!
        // Left from the row's second tile is the grid's to move: the menu stays closed.
        leftFrom(item(page.content().requireView(), "Nature Stand-in")!!)
        assertFalse(menu.hasFocus())
        leftFrom(channel)
        assertTrue(menu.hasFocus())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(20) { false }
        assertTrue(channel.hasFocus())
        // An item that starts a screen (Search) closes the menu too, and the content takes the focus back.
        leftFrom(channel)
        press(item(menu, "Search")!!)
        idleUntil(20) { false }
        assertTrue(channel.hasFocus())

        press(item(menu, "Subscriptions")!!)
        idleUntil { page.content() is subscriptions.SubscriptionsFragment && item(page.content().requireView(), "Cinema") != null }
        leftFrom(item(page.content().requireView(), "Cinema")!!)
        assertTrue(menu.hasFocus())
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil(20) { false }
        assertTrue(page.content().requireView().hasFocus())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** Subscriptions opened from the menu takes the focus on its first package, as the other menu screens do, and OK opens it. */
    @Test
    fun subscriptionsFromTheMenuFocusesTheFirstPackageAndOkOpensIt() {
        val page = mainPage()
        idleUntil { texts(page.content().requireView()).contains("Glass Harbour") }
        press(item(page.binding!!.leftMenu, "Subscriptions")!!)
        idleUntil { page.content() is subscriptions.SubscriptionsFragment && item(page.content().requireView(), "Cinema")?.hasFocus() == true }
        assertTrue(item(page.content().requireView(), "Cinema")!!.hasFocus())
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        val opened = started()!!
        assertEquals("TvPackageActivity" to 301, opened.component!!.shortClassName.substringAfterLast('.') to opened.getIntExtra("EXTRA_PACKAGE_ID", 0))
    }

    @Test
    fun homeTabShowsItsRecBlockRows() {
        val tab = mainPage().content().requireView()
        idleUntil { texts(tab).contains("Free to watch") }
        val shown = texts(tab)
        assertTrue(shown.toString(), shown.containsAll(listOf("Channels", "New films", "Series", "Free to watch", "Glass Harbour", "See all")))
    }

    /** What the stand-in's Nature channel airs now: its loop (Wild Rivers 50 min, Bird Island 40 min) from 00:00 UTC. */
    private fun natureOnAir() = Calendar.getInstance(TimeZone.getTimeZone("GMT")).let {
        if ((it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE)) % 90 < 50) "Wild Rivers" else "Bird Island"
    }

    @Test
    fun homeTabAboutPanelShowsTheFocusedItem() {
        val tab = mainPage().content().requireView()
        idleUntil { texts(tab).contains("Glass Harbour") }
        item(tab, "Glass Harbour")!!.requestFocus()
        idleUntil { texts(tab).contains("Olga Smirnova , Ivan Sokolov , Pavel Orlov") }
        assertTrue(texts(tab).toString(), texts(tab).containsAll(listOf("Thriller, Drama / Russia", "16+", "2023", "7.9")))
        item(tab, "Nature Stand-in")!!.requestFocus()
        idleUntil { texts(tab).containsAll(listOf("On air: Nature Stand-in", natureOnAir())) }
        assertTrue(texts(tab).toString(), texts(tab).containsAll(listOf("On air: Nature Stand-in", natureOnAir())))
        // The film's age, year and rating do not stay beside the channel.
        assertFalse(texts(tab).toString(), texts(tab).any { it in listOf("16+", "2023", "7.9") })
    }

    @Test
    fun homeTabClicksOpenThePlayerTheSubscriptionTheCardAndTheCollection() {
        val tab = mainPage().content().requireView()
        idleUntil { texts(tab).contains("Glass Harbour") }
        press(item(tab, "First Stand-in")!!)
        val free = started()!!
        assertEquals("ACTION_TV", free.action)
        assertEquals(listOf(1, 1, 2, 3, 4), listOf(free.getIntExtra("EXTRA_STREAM_ID", 0)) + free.getIntArrayExtra("EXTRA_TV_STREAM_IDS")!!.toList())
        // A paid channel: the access check finds it unpaid and opens the subscription of its package.
        press(item(tab, "Nature Stand-in")!!)
        val subscribe = started()!!
        assertEquals("ACTION_BUY_PACKAGE" to 303, subscribe.action to subscribe.getIntExtra("EXTRA_PACKAGE_ID", 0))
        // Once bought (the billing screen answers OK), the tab reloads and the channel opens.
        shadowOf(activity).receiveResult(subscribe, Activity.RESULT_OK, Intent())
        assertEquals(2, started()!!.getIntExtra("EXTRA_STREAM_ID", 0))
        press(item(tab, "Glass Harbour")!!)
        assertEquals(103 to "http://127.0.0.1/img/ek/103.png", started()!!.let { it.getIntExtra("EXTRA_EK_ID", 0) to it.getStringExtra("EXTRA_POSTER_URL") })
        // The Series row shows one item and the tile that opens the whole collection.
        press(item(tab, "", tvgrid.TvListView::class.java)!!)
        val collection = started()!!
        assertEquals("ACTION_REC_BLOCK" to 13, collection.action to collection.getIntExtra("EXTRA_RB_ID", 0))
        // A collection placed in the tab (Comedy) shows as its own tile and opens that collection.
        press(item(tab, "Comedy")!!)
        assertEquals(22, started()!!.getIntExtra("EXTRA_RB_ID", 0))
    }

    /** A tile clicked in the collection opened over the home tab opens one card: the tab under it acts on no click. */
    @Test
    fun aTileClickedInACollectionOverTheHomeTabOpensOneCard() {
        val tab = mainPage().content().requireView()
        idleUntil { texts(tab).contains("Glass Harbour") }
        press(item(tab, "", tvgrid.TvListView::class.java)!!)
        val opened = started()!!
        main.pause().stop()
        val collection = Robolectric.buildActivity(CollectionActivity::class.java, opened).setup().get()
        idleUntil { item(collection.window.decorView, "", ItemCardView::class.java) != null }
        press(item(collection.window.decorView, "", ItemCardView::class.java)!!, collection)
        idleUntil(40) { false }
        assertEquals(listOf(202), generateSequence { shadowOf(app).nextStartedActivity }.map { it.getIntExtra("EXTRA_EK_ID", 0) }.toList())
    }

    @Test
    fun tvTabOfAPartnerLineProfileShowsTheChannelsAndPlaysOne() {
        val page = mainPage("79990000002")
        assertEquals(listOf("TV", "Profile"), texts(page.binding!!.leftMenu))
        val tv = page.content() as TvFragment
        idleUntil { texts(tv.requireView()).contains("Sport Stand-in") }
        assertTrue(texts(tv.requireView()).containsAll(listOf("First Stand-in", "Nature Stand-in", "Kids Stand-in", "Sport Stand-in")))
        item(tv.requireView(), "Nature Stand-in")!!.requestFocus()
        idleUntil { texts(tv.requireView()).contains(natureOnAir()) }
        assertTrue(texts(tv.requireView()).containsAll(listOf("On air: Nature Stand-in", natureOnAir())))
        press(item(tv.requireView(), "Nature Stand-in")!!)
        assertEquals(2, started()!!.getIntExtra("EXTRA_STREAM_ID", 0))
    }

    @Test
    fun tvTabWithoutChannelsShowsTheLoadingError() {
        val data = Files.createTempDirectory("no-channels")
        Paths.get("stubs/server/data").toFile().listFiles()!!.forEach { it.copyTo(data.resolve(it.name).toFile()) }
        data.resolve("channels.json").toFile().writeText("""{"channels": []}""")
        val tv = mainPage("79990000002", data.toString()).content().requireView()
        idleUntil { texts(tv).contains(app.getString(R.string.error_tv_loading)) }
        assertEquals(listOf(app.getString(R.string.error_tv_loading)), texts(tv))
    }
}
