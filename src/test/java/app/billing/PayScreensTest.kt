package app.billing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di3.AppComponent
import app.navigation2.PaywallFragment
import app.payment.CheckoutFragment
import app.startup.AppContextUtil
import kotlinx.coroutines.runBlocking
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
import testsupport.payOrders
import testsupport.idleUntil
import testsupport.signIn
import testsupport.startLocalServer
import tv.obteza.tv.app.App
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.packagescreen.TvPackageActivity
import tv.obteza.tv.service.billing.card.TvCardPaymentActivity
import tv.obteza.tv.service.billing.google.GoogleBillingActivity
import ui.payment.confirm.ConfirmBuyFragment

/** The package and payment screens as the app opens them, against the stand-in (unpaid). */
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

    private val component get() = (app as App).componentLazy.generatedComponent() as AppComponent

    /** Runs the main looper [ms] of its clock ahead per try (the screens' timers), until [done]. */
    private fun wait(ms: Long, done: () -> Boolean) = settle { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms)); done() }

    /** The package screen's buy button opens the payment; that payment ([act] on it) ends, and its result comes back: its action and result code. */
    private fun pay(screen: Activity, button: String, act: (TvCardPaymentActivity) -> Unit): Pair<String?, Int> {
        text(screen.window.decorView, button)!!.performClick()
        settle()
        val intent = shadowOf(app).nextStartedActivity
        val pay = open(TvCardPaymentActivity::class.java, intent)
        act(pay)
        wait(100) { pay.isFinishing }
        shadowOf(screen).receiveResult(intent, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        settle()
        return intent.action to shadowOf(pay).resultCode
    }

    /** The package screen of [packageId]; its buy button [button] starts the purchase: the screen and the purchase's intent. */
    private fun buy(packageId: Int, button: String, type: Class<out Activity>): Pair<TvPackageActivity, Intent> {
        val screen = open(TvPackageActivity::class.java, TvPackageActivity.createIntent(app, packageId, isShowButtons = true))
        text(screen.window.decorView, button)!!.performClick()
        settle()
        val buy = shadowOf(app).nextStartedActivity
        assertEquals(type.name to "ACTION_BUY_PACKAGE", buy.component!!.className to buy.action)
        return screen to buy
    }

    @Test
    fun packageScreenShowsThePackageAndBuyOpensTheCardPayment() {
        val (screen, buy) = buy(301, "299 a month", TvCardPaymentActivity::class.java)
        assertEquals(301, buy.getIntExtra("EXTRA_PACKAGE_ID", 0))
        // "I have an account" (the decompiled SetLoading) opens sign-in itself, not through the purchase contract
        (screen.supportFragmentManager.fragments.single() as PaywallFragment).binding.firstText.performClick()
        settle()
        assertEquals(tv.obteza.tv.presentation.login.LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPackageSoldThroughGooglePlayOpensPlayBillingWhichFinishesWithTheError() {
        val billing = open(GoogleBillingActivity::class.java, buy(304, "249 a month", GoogleBillingActivity::class.java).second)
        settle { billing.isFinishing }
        assertEquals(2, shadowOf(billing).resultCode)
        assertTrue(shadowOf(billing).resultIntent.extras!!.containsKey("BILLING_RESULT_ERROR"))
        assertEquals(listOf("304"), requests("registerPay").single().form["package_id"])
        assertEquals(1, requests("errorPay").size)
    }

    /** The card checkout of package 301 with [card], [expiry] and [cvv] typed on its keyboard. */
    private fun checkout(card: String, expiry: String, cvv: String): Pair<TvCardPaymentActivity, CheckoutFragment> {
        val pay = payFor301()
        val checkout = pay.supportFragmentManager.fragments.single() as CheckoutFragment
        assertEquals("__/__", checkout.binding.label9.text.toString()) // no date error before anything is typed
        for ((label, digits) in listOf(checkout.binding.label10 to card, checkout.binding.label9 to expiry, checkout.binding.label11 to cvv)) {
            label.performClick()
            assertTrue(label.isSelected) // the card number's label is selected already: clicked again, it stays so
            digits.forEach { checkout.binding.keyboard.buttonClickListener!!(it.toString()); settle { label.text.contains(it) } }
        }
        return pay to checkout
    }

    /** Package 301's card payment, as its package screen opens it. */
    private fun payFor301() = open(TvCardPaymentActivity::class.java, Intent(app, TvCardPaymentActivity::class.java).setAction("ACTION_BUY_PACKAGE")
        .putExtra("EXTRA_PACKAGE_ID", 301).putExtra("EXTRA_STORE_TYPE", billing.CloudPayment))

    /** Whether the payment's one fragment is a resumed [type]. */
    private fun TvCardPaymentActivity.shows(type: Class<*>) =
        supportFragmentManager.fragments.singleOrNull()?.let { type.isInstance(it) && it.isResumed } == true

    /** Package 301's payment, opened by a signed-in user with a saved card: the saved cards' confirmation. */
    private fun savedCardsConfirmation(): TvCardPaymentActivity {
        signIn(app, server, "79990000001")
        val pay = payFor301()
        settle { text(pay.window.decorView, "Another card") != null }
        return pay
    }

    @Test
    fun anotherCardOnTheSavedCardsConfirmationOpensTheCheckout() {
        val pay = savedCardsConfirmation()
        text(pay.window.decorView, "Another card")!!.performClick()
        settle { pay.shows(CheckoutFragment::class.java) }
        assertTrue(!pay.isFinishing && pay.shows(CheckoutFragment::class.java))
    }

    @Test
    fun aSavedCardPaymentEndsUnpaidBackAtTheConfirmationWhoseBackReturnsToTheCheckout() {
        val pay = savedCardsConfirmation()
        (pay.supportFragmentManager.fragments.single() as ConfirmBuyFragment).binding.sixthLabel.performClick()
        wait(100) { requests("cardPay").size == 2 && pay.shows(ConfirmBuyFragment::class.java) }
        pay.onBackPressed() // the payment screen has gone: back leaves the confirmation for the checkout
        settle { pay.shows(CheckoutFragment::class.java) }
        assertTrue(!pay.isFinishing && pay.shows(CheckoutFragment::class.java))
    }

    @Test
    fun anInvalidExpiryShowsTheDateErrorOnBuyAndPaysNothing() {
        val (_, checkout) = checkout("4111111111111111", "1399", "123")
        checkout.binding.label2.performClick()
        settle { checkout.binding.label9.text.toString() == "  " + app.getString(tv.obteza.tv.R.string.card_date_error) }
        assertEquals("  " + app.getString(tv.obteza.tv.R.string.card_date_error), checkout.binding.label9.text.toString())
        assertTrue(requests("registerPay").isEmpty())
    }

    @Test
    fun cardCheckoutPollsTheBuyProgressEndsUnpaidBackAtTheCheckoutATestCardViaTheTestMerchant() {
        val (pay, checkout) = checkout("4111111111111111", "1230", "123")
        checkout.binding.label2.performClick()
        wait(100) { requests("cardPay").size == 2 && pay.shows(CheckoutFragment::class.java) } // in progress first, asked again after its delay: unpaid
        assertEquals(1, requests("cardPay").map { it.form["idempotency_key"] }.distinct().size)
        val form = requests("cardPay").last().form
        assertEquals(listOf("299.0", "1", "stand-in:411111:1111:1230:pk_cinema_test"), listOf(form["price"], form["is_test"], form["token"]).map { it!!.single() })
        assertTrue(!pay.isFinishing && pay.shows(CheckoutFragment::class.java))
    }

    @Test
    fun aCancelledPurchaseLeavesThePackageLockedAndTheContractGetsTheResult() {
        val screen = open(TvPackageActivity::class.java, TvPackageActivity.createIntent(app, 301, isContract = true))
        pay(screen, "299 a month") { it.onBackPressed() } // the user leaves the unpaid checkout
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        assertFalse(runBlocking { component.packageRepositoryProvider.get().loadPackage(301).goods.isBought })
    }

    @Test
    fun aHeldPackageUnsubscribesThenResubscribesWhichTheStandInRefuses() {
        signIn(app, server)
        runBlocking { component.billingRepositoryProvider.get().insertListing("cinema.month", "cloud_payments", 301, null) }
        // Only a test pays an order (the stand-in never does).
        server.payOrders()
        val screen = Robolectric.buildActivity(TvPackageActivity::class.java, TvPackageActivity.createIntent(app, 301, isSubscriptionControl = true)).setup()
        settle()
        assertEquals("ACTION_UNSUBSCRIBE_PACKAGE" to Activity.RESULT_OK,
            pay(screen.get(), "299 a month") { (it.supportFragmentManager.fragments.single() as app.billing.card.GoodsFragment).binding.firstLabel.performClick() })
        screen.pause().resume() // back on the package screen, it shows the package as it stands now (cancelled)
        settle()
        assertEquals("ACTION_RESUBSCRIBE_PACKAGE" to 2, // the stand-in restores no subscription: unpaid
            pay(screen.get(), "299 a month") { (it.supportFragmentManager.fragments.single() as app.billing2.GoodsFragment).binding.firstLabel.performClick() })
        assertEquals(1, requests("restorePackage").size)
    }

    @Test
    fun checkoutShowsTheSbpQrAndPollsItEvery3s() {
        AppContextUtil.settings().platform = "YANDEX" // a Yandex TV (its board property): this build offers SBP there only
        val pay = payFor301()
        val qr = (pay.supportFragmentManager.fragments.single() as CheckoutFragment).binding.qrView
        settle { qr.content != null }
        wait(3000) { requests("checkPaymentQR").size == 2 }
        assertEquals(listOf(qr.content!!.substringAfterLast('/')), requests("checkPaymentQR").map { it.form["token"]!!.single() }.distinct())
        assertTrue(qr.isShown && !pay.isFinishing)
    }
}
