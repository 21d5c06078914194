/*
 * Uses Robolectric's package manager, which reads the merged manifest, to check two things: the
 * leanback launcher intent and a view intent with the app's link URI both resolve to the launch
 * activity, and each name in a fixed list of activity classes has a declared entry. Both tests
 * query only the package tv.obteza.tv, so matching entries in another package cannot satisfy them.
 */
package tv.obteza.tv

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The manifest: the launcher and the search deep link reach TvLaunchActivity, and every activity
 * the code starts is declared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the manifest alone, without the app's start
class ManifestTest {
    /**
     * Both tests compare what the package manager returns against this fully qualified class name
     * as a plain string, so a renamed or moved activity fails here.
     */
    private val launch = "tv.obteza.tv.presentation.launch.TvLaunchActivity"

    @Test
    fun launcherAndDeepLinkReachTvLaunchActivity() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Setting the package limits resolution to this app. If no activity matches,
        // resolveActivity gives null, and the assertion reports null instead of throwing.
        val main = Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.LEANBACK_LAUNCHER").setPackage("tv.obteza.tv")
        assertEquals(launch, pm.resolveActivity(main, 0)?.activityInfo?.name)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("CONTENT?id=42")).setPackage("tv.obteza.tv")
        assertEquals(launch, pm.resolveActivity(link, 0)?.activityInfo?.name)
    }

    @Test
    fun everyStartedActivityIsDeclared() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        val names = listOf(
            launch,
            "tv.obteza.tv.presentation.main.MainActivity",
            "tv.obteza.tv.presentation.onboarding.TvOnboardingActivity",
            "tv.obteza.tv.presentation.login.LoginActivity",
            "tv.obteza.tv.presentation.packagescreen.TvPackageActivity",
            "tv.obteza.tv.presentation.player.TvPlayerActivity",
            "tv.obteza.tv.presentation.collection.CollectionActivity",
            "tv.obteza.tv.presentation.ekcontent.EkContentActivity",
            "tv.obteza.tv.presentation.search.SearchActivity",
            "tv.obteza.tv.presentation.policy.PolicyActivity",
            "tv.obteza.tv.presentation.browser.BrowserActivity",
            "tv.obteza.tv.presentation.customdialog.CustomDialogActivity",
            "tv.obteza.tv.presentation.debugmenu.DebugMenuActivity",
            "tv.obteza.tv.presentation.watchonphone.WatchOnPhoneActivity",
            "tv.obteza.tv.presentation.castlaunch.CastLaunchActivity",
            "tv.obteza.tv.service.billing.card.TvCardPaymentActivity",
            "tv.obteza.tv.service.billing.google.GoogleBillingActivity",
        )
        // getActivityInfo throws NameNotFoundException for an undeclared component, so the first
        // missing name ends the test with that exception; the name comparison only runs for
        // declared ones.
        for (name in names) {
            assertEquals(name, pm.getActivityInfo(ComponentName("tv.obteza.tv", name), 0).name)
        }
    }
}
