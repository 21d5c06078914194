package app.billing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.payment.CheckoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.idleUntil
import testsupport.startLocalServer
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import tv.obteza.tv.service.billing.google.GoogleBillingActivity

/** J22, J24, J25: the package and payment screens as the app opens them, against the stand-in (unpaid). */
@RunWith(RobolectricTestRunner::class)
class PayScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = startLocalServer(app)

    init { // The app's start signs the device in (again, once a session of an earlier test's stand-in is refused).
        for (i in 0 until 2) if (requests("authApp").isEmpty()) {
            Robolectric.buildActivity(TvLaunchActivity::class.java).setup()
            settle { shadowOf(app).nextStartedActivity != null }
        }
        shadowOf(app).clearNextStartedActivities()
    }

    @After
    fun stop() = server.stop()

    private fun settle(until: () -> Boolean = { false }) = idleUntil(60, until)

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    private fun text(v: View, t: String): View? = if (v is TextView && v.text == t && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), t) } }

    private fun requests(name: String) = server.received().filter { it.path.endsWith("/$name") }

    @Test
    fun packageScreenShowsThePackageAndBuyOpensTheCardPayment() {
        val screen = open(TvPackageActivity::class.java, TvPackageActivity.createIntent(app, 301, isShowButtons = true))
        text(screen.window.decorView, "299 a month")!!.performClick()
        settle()
        val buy = shadowOf(app).nextStartedActivity
        assertEquals(TvCardPaymentActivity::class.java.name to "ACTION_BUY_PACKAGE", buy.component!!.className to buy.action)
        assertEquals(301, buy.getIntExtra("EXTRA_PACKAGE_ID", 0))
    }

    @Test
    fun googlePlayFailureFinishesWithTheError() {
        val billing = open(GoogleBillingActivity::class.java, Intent(app, GoogleBillingActivity::class.java).setAction("ACTION_BUY_PACKAGE").putExtra("EXTRA_PACKAGE_ID", 301))
        settle { billing.isFinishing }
        assertEquals(2, shadowOf(billing).resultCode)
        assertTrue(shadowOf(billing).resultIntent.extras!!.containsKey("BILLING_RESULT_ERROR"))
        assertEquals(listOf("301"), requests("registerPay").single().form["package_id"])
        assertEquals(1, requests("errorPay").size)
    }

    @Test
    fun cardCheckoutPaysUnpaidAndReturnsToTheCheckout() {
        val pay = open(TvCardPaymentActivity::class.java, Intent(app, TvCardPaymentActivity::class.java).setAction("ACTION_BUY_PACKAGE")
            .putExtra("EXTRA_PACKAGE_ID", 301).putExtra("EXTRA_STORE_TYPE", billing.CloudPayment))
        val checkout = pay.supportFragmentManager.fragments.single() as CheckoutFragment
        for ((label, digits) in listOf(checkout.binding.label10 to "4242424242424242", checkout.binding.label9 to "1230", checkout.binding.label11 to "123")) {
            checkout.selectView(label)
            digits.forEach { checkout.binding.keyboard.buttonClickListener!!(it.toString()); settle { label.text.contains(it) } }
        }
        checkout.binding.label2.performClick()
        val back = { pay.supportFragmentManager.fragments.singleOrNull()?.let { it is CheckoutFragment && it.isResumed } == true }
        settle { requests("cardPay").isNotEmpty() && back() }
        assertEquals(listOf("299.0"), requests("cardPay").single().form["price"])
        assertTrue(!pay.isFinishing && back())
    }
}
