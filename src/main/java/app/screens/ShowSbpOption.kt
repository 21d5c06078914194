package app.screens

/**
 * Whether the checkout offers payment by SBP QR code; equality follows isVisible.
 */
data class ShowSbpOption(val isVisible: Boolean) : ScreenState
