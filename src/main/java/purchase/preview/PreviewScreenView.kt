package purchase.preview

/** The screen the presenter shows the preview on; the presenter hands it its two button actions. */
interface PreviewScreenView {
    fun setOnSubscribeButtonClicked(function: () -> Unit)

    fun setOnShowPayWallButtonClicked(function: () -> Unit)
}
