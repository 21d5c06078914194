package launch

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import androidx.leanback.widget.HorizontalGridView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceReader
import testsupport.idleUntil
import testsupport.payOrders
import testsupport.press
import testsupport.withLocalServer
import tv.obteza.tv.presentation.ekcontent.EkContentActivity
import tv.obteza.tv.presentation.main.MainActivity
import tv.obteza.tv.presentation.onboarding.TvOnboardingActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity

/** From App and TvLaunchActivity, the first run opens onboarding, the next the paywall for a guest without a package or the main screen for a user with one, and a CONTENT link opens the card over the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent): List<Intent> {
        Robolectric.buildActivity(tv.obteza.tv.presentation.launch.TvLaunchActivity::class.java, intent).setup()
        val started = ArrayList<Intent>()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric hands the started intents back last first.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(0, it) }
            if (started.isNotEmpty()) break
            Thread.sleep(50)
        }
        return started
    }

    @Test
    fun firstRunOnboardingThenPaywallAndContentLinkOpensTheCard() {
        withLocalServer(app) { server ->
            val first = launch(Intent(app, tv.obteza.tv.presentation.launch.TvLaunchActivity::class.java))
            assertEquals(listOf(TvOnboardingActivity::class.java.name), first.map { it.component?.className })
            assertEquals(true, PreferenceReader(app, false, "IS_ONBOARDING_SHOWED").read())

            val second = launch(Intent(app, tv.obteza.tv.presentation.launch.TvLaunchActivity::class.java))
            // The guest holds none of the stand-in's packages: the paywall.
            assertEquals(listOf(TvPackageActivity::class.java.name to "ACTION_PAY_WALL"), second.map { it.component?.className to it.action })
            // A user who holds a package (an order paid, as only a test may) goes to the main screen.
            testsupport.signIn(app, server)
            val component = (app as tv.obteza.tv.app.App).generatedComponent() as app.di3.AppComponent
            kotlinx.coroutines.runBlocking { component.billingRepositoryProvider.get().insertListing("cinema.month", "cloud_payments", 301, null) }
            server.payOrders()
            assertEquals(listOf(MainActivity::class.java.name), launch(Intent(app, tv.obteza.tv.presentation.launch.TvLaunchActivity::class.java)).map { it.component?.className })
            val link = launch(Intent(Intent.ACTION_VIEW, Uri.parse("obteza://tv/CONTENT?id=42")))
            assertEquals(listOf(MainActivity::class.java.name, EkContentActivity::class.java.name), link.map { it.component?.className })
            assertEquals(42, link[1].getIntExtra("EXTRA_EK_ID", 0))
        }
    }

    /** On the paywall a guest reaches Skip with the remote, down from the package tiles and right past the sign-in button, and OK opens the main screen. */
    @Test
    fun theRemoteReachesThePaywallsSkipWhichOpensTheMainScreen() {
        withLocalServer(app) {
            launch(Intent(app, tv.obteza.tv.presentation.launch.TvLaunchActivity::class.java))
            val paywall = launch(Intent(app, tv.obteza.tv.presentation.launch.TvLaunchActivity::class.java)).single()
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val screen = Robolectric.buildActivity(TvPackageActivity::class.java, paywall).setup().windowFocusChanged(true).get()
            val tiles = screen.findViewById<HorizontalGridView>(tv.obteza.tv.R.id.horizontal_grid_view)!!
            idleUntil(200) { tiles.hasFocus() }
            for (code in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) screen.press(code)
            assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
