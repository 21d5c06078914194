/*
 * Puts the message in the screen's price text. When shownCount is below 1, it stops the countdown,
 * shows the pay wall on the main thread and sends an analytics event with the selected package
 * name.
 */
package purchase.preview

import analytics2.PlayerAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

class PreviewStartJob(private val presenter: PreviewPresenter, private val message: String, private val shownCount: Int) {
    suspend fun run() {
        (presenter.screen as TvPreviewScreen?)?.showPriceText(message)
        if (shownCount < 1) {
            presenter.cancelTimer()
            withContext(Dispatchers.Main, ShowPayWallLambda(presenter))
            val packageName = presenter.selectedGoods?.packageName
            PlayerAnalytics.send("Плеер_Пэйвол_Таймер") { put(packageName, "имя_пакета") }
        }
    }
}
