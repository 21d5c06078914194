package app.home.blocks

import continuewatching.ContinueItem
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.config.a_2

class ContinueSelectedCollector(
    private val viewModel: HomeBlocksViewModel
) {
    suspend operator fun invoke(item: ContinueItem) {
        try {
            // Any failure while converting the metadata or starting the load is logged and
            // swallowed here, never rethrown.
            val metadata = a_2.a0(item.metadata)
            viewModel.startAboutLoad(metadata)
        } catch (t: Throwable) {
            // обработка ошибок
            SentryLogcatAdapter.e(viewModel.TAG, "tvEkHorizontalContinueSelectedFlow: error", t)
        }
    }
}
