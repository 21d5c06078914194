/*
 * A launch destination without fields; its data object toString gives its name.
 */
package deeplink

data object PayWallDestination : LaunchDestination
