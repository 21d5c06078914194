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
import testsupport.startLocalServer
import tv.obteza.tv.presentation.browser.BrowserActivity
import tv.obteza.tv.presentation.customdialog.CustomDialogActivity
import tv.obteza.tv.presentation.policy.PolicyActivity

/** Profile utilities as the app opens them: custom dialog (J32), policy pages (J30), watch on phone (J28), debug menu (J31), profile menu (J29). */
@RunWith(RobolectricTestRunner::class)
class UtilityScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private inline fun <reified F> FragmentActivity.fragment(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun customDialogReturnsTheChosenButton() {
        val contract = IntentContract(4)
        val intent = contract.createIntent(app, TvCustomDialogData("Log out?", null, "Yes", "No"))
        val activity = Robolectric.buildActivity(CustomDialogActivity::class.java, intent).setup().get()
        activity.fragment<TvCustomDialogFragment>().binding.thirdText.performClick()
        assertEquals(true, activity.isFinishing)
        assertEquals(true, contract.parseResult(shadowOf(activity).resultCode, null))
    }

    @Test
    fun policyPageOpensTheBrowserWithThePolicyUrl() {
        val server = startLocalServer(app)
        try {
            val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
            activity.fragment<PolicyFragment>().binding.secondText.performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, started.component?.className)
            assertEquals("https://api.streaming.example/eula.txt", started.getStringExtra("EXTRA_URL"))
            val browser = Robolectric.buildActivity(BrowserActivity::class.java, started).setup().get()
            assertEquals(1, browser.supportFragmentManager.fragments.size)
        } finally {
            server.stop()
        }
    }

    private fun waitFor(done: () -> Boolean) = idleUntil(200, done)

    @Test
    fun watchOnPhoneShowsTheQrWithTheUsersPhone() {
        val server = startLocalServer(app)
        try {
            signIn(app, server, "79990000001")
            val activity = Robolectric.buildActivity(tv.obteza.tv.presentation.watchonphone.WatchOnPhoneActivity::class.java).setup().get()
            val screen = activity.fragment<prinotro.WatchOnPhoneFragment>().binding
            waitFor { screen.layout.visibility == android.view.View.VISIBLE }
            assertEquals(android.view.View.VISIBLE, screen.layout.visibility)
            assertEquals(true, screen.firstLabel.text.startsWith("+7"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun debugMenuShowsTheProfileAndTheServer() {
        val server = startLocalServer(app)
        try {
            signIn(app, server, "79990000001")
            val activity = Robolectric.buildActivity(tv.obteza.tv.presentation.debugmenu.DebugMenuActivity::class.java).setup().get()
            val screen = activity.fragment<app.debugmenu.DebugMenuFragment>().binding
            waitFor { screen.label1.text.isNotEmpty() }
            assertEquals("1001", screen.label1.text.toString())
            assertEquals("127.0.0.1", screen.label3.text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun profileMenuShowsTheSignedInUser() {
        val server = startLocalServer(app)
        try {
            signIn(app, server, "79990000001")
            val activity = Robolectric.buildActivity(tv.obteza.tv.presentation.main.MainActivity::class.java).setup().get()
            val profile = ProfileFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
            waitFor { profile.binding.fourthText.text.isNotEmpty() }
            assertEquals(true, profile.binding.fourthText.text.contains("1001"))
        } finally {
            server.stop()
        }
    }
}
