package app.tv.episode

/** Эмитит нажатый эпизод в [TvEpisodeView.itemClickedFlow] */
class ItemClickCollector(
    private val view: TvEpisodeView,
    private val item: TvEpisodeItem,
) {
    suspend fun collect() {
        // emit suspends while the shared flow cannot accept the item, so this must run in a
        // coroutine.
        view.itemClickedFlow.emit(item)
    }
}
