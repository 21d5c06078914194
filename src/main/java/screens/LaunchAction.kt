package screens

/** Where the app goes after its start: onboarding, the main screen or the paywall. */
enum class LaunchAction {
    INTRO,
    MAIN,
    PAY_WALL,
}
