package screens

/**
 * The next step after launch, stored by name (the server's auth_next_step uses the same names).
 */
enum class LaunchAction {
    MAIN,
    PAY_WALL,
    INTRO
}
