package purchase.preview

import analytics2.PackageNameEvent
import analytics2.PlayerAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stats.Stat
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

class PreviewStartJob(private val presenter: PreviewPresenter, private val message: String, private val shownCount: Int) {
    suspend fun run() {
        (presenter.screen as TvPreviewScreen?)?.showPriceText(message)
        // A count below one ends the countdown: the timer is cancelled first, then the main-thread
        // step runs and the event is sent.
        if (shownCount < 1) {
            presenter.cancelTimer()
            withContext(Dispatchers.Main, ReleaseQualityInfo(presenter, null))
            Stat.send(PlayerAnalytics, "Плеер_Пэйвол_Таймер", null, PackageNameEvent(presenter.selectedGoods?.packageName, null), 2)
        }
    }
}
