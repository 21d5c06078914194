/*
 * A launch destination with no data; as a data object, it prints as its name.
 */
package deeplink

data object MainDestination : LaunchDestination
