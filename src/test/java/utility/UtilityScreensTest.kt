/*
 * Robolectric tests that open each utility screen with buildActivity(...).setup(), click views on
 * its fragment's binding, then check the intents it started, its results and the repositories
 * behind it. Tests that need a user run inside withLocalServer and call signIn first, and every
 * wait goes through waitFor. The profile-menu helpers build on each other: openProfile adds a
 * ProfileFragment to a MainActivity, items reads its grid, open clicks one item and returns the
 * intent that click started, and confirm answers the dialog a screen asked for. component reads
 * repositories straight from the app's AppComponent.
 */
package utility

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.activity.PolicyFragment
import app.profilemenu.ProfileFragment
import app.contracts.IntentContract
import app.tv.dialog.TvCustomDialogData
import app.tv.dialog.TvCustomDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.signIn
import testsupport.idleUntil
import testsupport.withLocalServer
import tv.obteza.tv.presentation.browser.BrowserActivity
import tv.obteza.tv.presentation.customdialog.CustomDialogActivity
import tv.obteza.tv.presentation.policy.PolicyActivity
import tv.obteza.tv.presentation.debugmenu.DebugMenuActivity
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.login.LoginActivity
import tv.obteza.tv.presentation.main.MainActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity

/** Profile utilities as the app opens them: custom dialog, policy pages, watch on phone, debug menu, profile menu. */
@RunWith(RobolectricTestRunner::class)
class UtilityScreensTest {
    /**
     * Every screen starts its activities against this application, so
     * shadowOf(app).nextStartedActivity sees all of them, oldest first.
     */
    private val app = RuntimeEnvironment.getApplication()

    private inline fun <reified F> FragmentActivity.fragment(): F {
        // Idling first commits the fragment transactions the activity queued in onCreate; single()
        // throws if no fragment of type F, or more than one, is attached.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun customDialogReturnsTheChosenButton() {
        val contract = IntentContract(4)
        val intent = contract.createIntent(app, TvCustomDialogData("Log out?", null, "Yes", "No"))
        val activity = Robolectric.buildActivity(CustomDialogActivity::class.java, intent).setup().get()
        // thirdText is the button expected to confirm: the click must finish the activity and
        // leave a result code.
        activity.fragment<TvCustomDialogFragment>().binding.thirdText.performClick()
        assertEquals(true, activity.isFinishing)
        // parseResult gets null data here, so the result code alone has to give true.
        assertEquals(true, contract.parseResult(shadowOf(activity).resultCode, null))
    }

    @Test
    fun policyPageOpensTheBrowserWithThePolicyUrl() {
        withLocalServer(app) {
            val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
            // secondText starts BrowserActivity with the policy URL in the EXTRA_URL extra.
            activity.fragment<PolicyFragment>().binding.secondText.performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, started.component?.className)
            assertEquals("https://api.streaming.example/eula.txt", started.getStringExtra("EXTRA_URL"))
            // Building the browser from the very intent the policy screen started checks that the
            // extra reaches the fragment's WebView.
            val browser = Robolectric.buildActivity(BrowserActivity::class.java, started).setup().get()
            assertEquals("https://api.streaming.example/eula.txt", shadowOf(browser.fragment<browserui.BrowserFragment>().binding.webView).lastLoadedUrl)
            assertEquals(app.getString(tv.obteza.tv.R.string.eula_text), browser.title)
        }
    }

    /**
     * Passes 200 as idleUntil's first argument for every wait in this class.
     */
    private fun waitFor(done: () -> Boolean) = idleUntil(200, done)

    @Test
    fun watchOnPhoneShowsTheQrWithTheUsersPhone() {
        withLocalServer(app) { server ->
            signIn(app, server, "79990000001")
            val activity = Robolectric.buildActivity(tv.obteza.tv.presentation.watchonphone.WatchOnPhoneActivity::class.java).setup().get()
            val screen = activity.fragment<prinotro.WatchOnPhoneFragment>().binding
            // The layout becomes visible once the screen has the signed-in user's data.
            waitFor { screen.layout.visibility == android.view.View.VISIBLE }
            assertEquals(android.view.View.VISIBLE, screen.layout.visibility)
            // Only the country prefix of the phone number 79990000001 is checked.
            assertEquals(true, screen.firstLabel.text.startsWith("+7"))
        }
    }

    @Test
    fun debugMenuShowsTheProfileAndSwitchesTheServerAndEnvironment() {
        withLocalServer(app) { server ->
            signIn(app, server, "79990000001")
            // Stores this host under CURRENT_HOST before the menu opens, so label3 shows it.
            preferences.PreferenceWriter(app, "api.service.example", "CURRENT_HOST").write()
            val activity = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
            val screen = activity.fragment<app.debugmenu.DebugMenuFragment>().binding
            waitFor { screen.label1.text.isNotEmpty() }
            // toString puts the CharSequence labels and the toggle's Boolean in one form, so one
            // list compares all three.
            assertEquals(listOf("1001", "api.service.example", "false"), listOf(screen.label1.text, screen.label3.text, screen.toggle.isChecked).map { it.toString() })
            screen.toggle.performClick()
            waitFor { screen.label3.text.toString() == "127.0.0.1" }
            assertEquals("127.0.0.1", kotlinx.coroutines.runBlocking { component.networkRepositoryProvider.get().getServer().ip })
            // The next request goes to the chosen host, in the debug environment.
            signIn(app, server, "79990000001")
            // last() is the request the second signIn just sent.
            assertEquals("debug", server.received().last().headers["x-app-env"])
        }
    }

    private fun openProfile(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, ProfileFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val profile = ProfileFragment()
        // commitNow attaches the fragment at once, so its binding exists when waitFor starts
        // reading items.
        main.get().supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        waitFor { profile.items().isNotEmpty() }
        // The controller is returned too, so tests can pause and resume the activity or hand it a
        // dialog result.
        return main to profile
    }

    /**
     * A missing adapter gives an empty list; each item must be a TvProfileItem, and
     * "ITEM_TYPE_POLICY" becomes "POLICY".
     */
    private fun ProfileFragment.items() = ((binding.horizontalGridView.adapter as? app.tv.list.TvListAdapter)?.items.orEmpty())
        .map { (it as profile.TvProfileItem).itemType.removePrefix("ITEM_TYPE_") }

    private fun nextStarted(): Intent? {
        var started: Intent? = null
        // Null when nothing started before the wait ran out.
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started
    }

    /** Clicks the menu item of [type] and returns the screen it starts. */
    private fun ProfileFragment.open(type: String): Intent? {
        // Empties the queue of started intents, so the intent returned below is the one this click
        // started.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        // Idles 20 ms per try until the grid has bound a view holder at the item's position; an
        // absent type gives index -1, no holder, and the !! below throws.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); binding.horizontalGridView.findViewHolderForAdapterPosition(items().indexOf(type)) != null }
        binding.horizontalGridView.findViewHolderForAdapterPosition(items().indexOf(type))!!.itemView.performClick()
        return nextStarted()
    }

    /** Answers the confirm dialog [activity] asked for with its positive button (CustomDialogActivity); returns the screen started next. */
    private fun confirm(activity: FragmentActivity): Intent? {
        // Pops the activity's startActivityForResult intent; the dialog is built from it as the
        // app asked for it.
        val asked = shadowOf(activity).nextStartedActivityForResult
        val dialog = Robolectric.buildActivity(CustomDialogActivity::class.java, asked.intent).setup().get()
        dialog.fragment<TvCustomDialogFragment>().binding.thirdText.performClick()
        // Hands the dialog's result code back to the asking activity, as if the dialog had
        // returned to it.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(dialog).resultCode, null)
        return nextStarted()
    }

    private val component get() = (app as tv.obteza.tv.app.App).componentLazy.generatedComponent() as app.di3.AppComponent

    @Test
    fun profileMenuShowsTheUserOpensItsScreensUnlocksDebugAndLogsOut() {
        withLocalServer(app) { server ->
            signIn(app, server, "79990000001")
            val (main, profile) = openProfile()
            val screen = profile.binding
            // A signed-in user's menu before the debug menu is unlocked.
            assertEquals(listOf("CONNECTED_CARDS_MANAGEMENT", "SUBSCRIPTION_CONTROL", "POLICY", "LOGOUT"), profile.items())
            val settings = component.globalRepositoryProvider.get()
            assertEquals("v" + settings.deviceId, screen.secondText.text.toString())
            assertEquals("1001", screen.fourthText.text.toString())
            assertEquals(true, screen.thirdText.text.startsWith("+7"))
            // The debug menu stays locked until the tenth press of Policy (each opens the policy pages).
            repeat(9) { profile.open("POLICY") }
            assertEquals(false, kotlinx.coroutines.runBlocking { component.settingsRepositoryProvider.get().loadDebugMenuFlag() })
            profile.open("POLICY")
            waitFor { profile.items().contains("DEBUG_MENU") }
            assertEquals("v${settings.deviceId}(${settings.appVersion})", screen.secondText.text.toString())
            assertEquals(listOf(TvCardPaymentActivity::class.java.name to "ACTION_CARDS_MANAGEMENT", TvPackageActivity::class.java.name to "ACTION_SUBSCRIPTION_CONTROL",
                PolicyActivity::class.java.name to null, DebugMenuActivity::class.java.name to null),
                listOf("CONNECTED_CARDS_MANAGEMENT", "SUBSCRIPTION_CONTROL", "POLICY", "DEBUG_MENU").map { profile.open(it).let { i -> i?.component?.className to i?.action } })
            assertEquals(CustomDialogActivity::class.java.name, profile.open("LOGOUT")?.component?.className)
            // Confirming the logout dialog through MainActivity must start TvLaunchActivity.
            assertEquals(TvLaunchActivity::class.java.name, confirm(main.get())?.component?.className)
            // runCatching turns an exception from clearLocal into a failed Result, which is what
            // the test expects after logout.
            assertEquals(false, kotlinx.coroutines.runBlocking { runCatching { component.profileRepositoryProvider.get().clearLocal() }.isSuccess })
            // The session ends on this device: the launch opens a new guest session.
            assertEquals(null, kotlinx.coroutines.runBlocking { component.authRepositoryProvider.get().getAuthToken() })
        }
    }

    @Test
    fun guestIsOfferedSignInAndAPartnerPlatformNoProfileDeletion() {
        withLocalServer(app) { server ->
            Robolectric.buildActivity(TvLaunchActivity::class.java).setup()
            // Waits for the activity the launch starts and takes it off the queue, so later opens
            // see only their own intents.
            nextStarted()
            val (main, profile) = openProfile()
            // A guest gets LOGIN first and no LOGOUT.
            assertEquals(listOf("LOGIN", "CONNECTED_CARDS_MANAGEMENT", "SUBSCRIPTION_CONTROL", "POLICY"), profile.items())
            assertEquals(LoginActivity::class.java.name, profile.open("LOGIN")?.component?.className)
            signIn(app, server, "79990000001")
            // Pausing and resuming makes the fragment rebuild its items for the user signed in
            // above.
            main.pause().resume()
            waitFor { profile.items().contains("LOGOUT") }
            // The start sets every device's platform to a partner one (SBER or YANDEX), where the profile can't be deleted.
            assertEquals(false, profile.items().contains("DELETE_PROFILE"))
        }
    }
}
