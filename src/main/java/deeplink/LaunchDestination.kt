package deeplink

/**
 * Where the launch screen goes next; LaunchNavigation handles every kind.
 */
sealed interface LaunchDestination
