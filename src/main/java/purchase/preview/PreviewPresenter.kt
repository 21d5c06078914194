/*
 * Runs a timed preview overlay for paid goods. showScreen keeps the activity through a weak
 * reference, stores the screen and wires its two buttons. showGoods or loadGoods passes the goods
 * through PurchaseConfirmJob, which sets selectedGoods and calls loadOffer. loadOffer fills the
 * tariff's price text, fetches package info and hands both to the screen. It then hides the
 * screen, shows the pay wall, or shows the remaining seconds and starts a one-second Timer.
 * countdownTimer is shared state that tells loadOffer a countdown is already running, and
 * showScreen must come first because PurchaseConfirmJob stops when no screen is set.
 */
package purchase.preview

import analytics2.PlayerAnalytics
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.startup.BaseApplication
import billing.BillingResult
import app.content.PackageRepository
import app.content.SessionDataSource
import format.formatSeconds
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.purchaseTariff
import app.model.Goods
import app.model.Tariff
import pricing.loadPriceText
import store.storeTypeOf
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

class PreviewPresenter(private val repository: PackageRepository, val productsSource: SessionDataSource) : TvPreviewHelper {

    var screen: PreviewScreenView? = null
    var onGoodsSelected: ((Int) -> Unit)? = null
    var onStateChanged: ((ButtonsState) -> Unit)? = null
    private var activityRef: WeakReference<Activity>? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Work launched here runs on
     * Default until it switches with withContext(Main).
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * hideScreen resets this to NONE and reports it through onStateChanged.
     */
    var state: ButtonsState = ButtonsState.NONE
    var selectedGoods: Goods? = null
    var timerSeconds: Int = 0
    /**
     * A non-null value means a countdown is running, and loadOffer relies on it to avoid starting
     * a second one.
     */
    private var countdownTimer: Timer? = null

    private val onSubscribeClicked: (() -> Unit)? = ClickHandler(this, 2)

    private val onPayWallClicked: (() -> Unit)? = ClickHandler(this, 3)

    fun handleBillingResult(billingResult: BillingResult) {
        // Matching on ordinal ties each branch to the declaration order of the status enum. Status
        // 0 runs the pay-wall handler and hides the screen, while 1 and 2 finish the activity if
        // it is still alive.
        when (billingResult.status.ordinal) {
            0 -> {
                onPayWallClicked?.invoke()
                hideScreen()
            }
            1 -> {
                activityRef?.get()?.finish()
            }
            2 -> {
                activityRef?.get()?.finish()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun onSubscribed() {
        // Does nothing while no goods are selected, for example after reset.
        selectedGoods?.let { goods ->
            onSubscribeClicked?.invoke()
            onGoodsSelected?.invoke(goods.packageId)
        }
    }

    fun hideScreen() {
        // Any error is logged instead of thrown, because showScreen, reset, loadOffer and
        // handleBillingResult all call this.
        try {
            cancelTimer()
            state = ButtonsState.NONE
            onStateChanged?.invoke(state)
            val activity = activityRef?.get()
            ((activity as? FragmentActivity)?.supportFragmentManager)?.let { fm ->
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            (screen as TvPreviewScreen?)?.setVisibility(View.GONE)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(TAG, "hideScreen: error", e)
        }
    }

    suspend fun loadOffer(position: Int?) {
        // A null position while a countdown runs stops the countdown and hides the screen before
        // the offer loads again.
        if (countdownTimer != null && position == null) {
            cancelTimer()
            hideScreen()
        }
        // With a non-null position, a running countdown makes the call a no-op, so repeated calls
        // do not restart it.
        if (countdownTimer != null) {
            return
        }
        timerSeconds = position ?: 0
        var goods = selectedGoods ?: return
        // If loading fails, the price becomes an empty string, which skips the tariff rewrite
        // below.
        val payText = try {
            val app = BaseApplication.appContext
            loadPriceText(app, goods.purchaseTariff()?.storeProductId ?: "", storeTypeOf(goods.purchaseTariff()?.storeName))
        } catch (e: Throwable) {
            ""
        }
        if (!payText.isBlank()) {
            val tariff = goods.purchaseTariff()
            val text = tariff?.payText
            // The tariff text may contain a "{{price}}" placeholder for the loaded price
            val payText2: String = if (tariff != null && text != null && text.contains("{{price}}")) {
                text.replace("{{price}}",
                        if (payText.isBlank()) "${tariff.price} ₽"
                        else payText)
            } else text ?: ""
            // Puts the rewritten tariff back at the same index, so the order of the tariffs is
            // kept.
            val tariffs = goods.tariffs.toMutableList()
            val index = goods.tariffs.indexOf(tariff)
            tariffs.removeAt(index)
            if (tariff != null) {
                tariffs.add(index, Tariff(
                        tariff.storeName,
                        tariff.storeProductId,
                        payText2,
                        tariff.payInfo,
                        tariff.type,
                        tariff.packageId,
                        tariff.price,
                        tariff.currency,
                        tariff.isTrial,
                        tariff.storeId,
                        tariff.testStoreId,
                        tariff.texts))
            }
            // Only the local goods change; selectedGoods keeps the unmodified tariffs.
            goods = goods.copy(tariffs = tariffs.toList())
        }

        // Falls back to the second source when the first one fails
        val packageInfo = try {
            repository.fetchPackage(goods.packageId)
        } catch (e: Throwable) {
            repository.getPackageInfo(goods.packageId)
        }

        // Errors from the fallback call are not caught, so they propagate to the caller of
        // loadOffer.
        val offer = packageInfo.offer
        (screen as TvPreviewScreen?)?.setPreviewData(goods, offer)
        // With a null position, the data is still set on the screen but the screen is then hidden.
        if (position == null) {
            hideScreen()
            return
        }
        // A negative position shows the pay wall at once on the main thread, with no countdown.
        if (position < 0) {
            withContext(Dispatchers.Main, ShowPayWallLambda(this))
            return
        }
        (screen as TvPreviewScreen?)?.showPriceText(formatSeconds(timerSeconds))
        withContext(Dispatchers.Main, ShowCountdownLambda(this))
        val packageName = goods.packageName
        PlayerAnalytics.send("Плеер_Предпросмотр_Старт") { put(packageName, "имя_пакета") }
        // Cancelling before scheduling keeps at most one Timer alive.
        cancelTimer()
        val timer = Timer()
        // The task runs at once and then every 1000 ms on the Timer's own thread, not on the main
        // thread.
        timer.schedule(CountdownTask(this), 0L, 1000L)
        countdownTimer = timer
    }

    fun showScreen(activity: FragmentActivity, screen: PreviewScreenView) {
        // The weak reference keeps the presenter from holding a destroyed activity alive.
        activityRef = WeakReference(activity)
        // Clears the previous screen's timer and state before the new screen replaces it.
        hideScreen()
        this.screen = screen
        // These screen buttons use codes 0 and 1; codes 2 and 3 are the internal handlers above.
        screen.setOnSubscribeButtonClicked(ClickHandler(this, 0))
        screen.setOnShowPayWallButtonClicked(ClickHandler(this, 1))
    }

    fun cancelTimer() {
        // Setting the field to null lets the next loadOffer start a new countdown.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /** Starts the preview of goods that need one, with previewTime seconds of countdown. */
    suspend fun loadGoods(goods: Goods, previewTime: Int?) = PurchaseConfirmJob(this, goods, previewTime).run()

    /** Loads the goods' preview in the presenter's scope and returns at once. */
    fun showGoods(goods: Goods, previewTime: Int?) {
        scope.launch { loadGoods(goods, previewTime) }
    }

    /** Ends the preview of the goods played so far, before other content plays. */
    fun reset() {
        // Clearing the selection first makes onSubscribed a no-op and makes loadOffer return early
        // until new goods are set.
        selectedGoods = null
        hideScreen()
    }

    companion object {
        private val TAG: String? = PreviewPresenter::class.simpleName
    }
}
