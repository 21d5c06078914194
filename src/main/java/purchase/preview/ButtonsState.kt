package purchase.preview

/**
 * What the preview overlay shows over the player: nothing, the countdown of a preview, or the pay
 * prompt once the preview time is over.
 */
enum class ButtonsState {
    NONE,
    PREVIEW,
    PAYWALL
}
