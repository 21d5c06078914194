package app.screens

/**
 * What the checkout screen is told to show: the card fields' texts, the SBP QR code and its
 * option, the greeting, the buy progress screen, or that it closes.
 */
interface ScreenState
