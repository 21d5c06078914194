/*
 * A data-free launch destination, one shared instance, printed as its name.
 */
package deeplink

data object OnboardingDestination : LaunchDestination
