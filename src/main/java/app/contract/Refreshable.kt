/*
 * Marks a LaunchViewModel as refreshable and declares no members of its own.
 */
package app.contract

interface Refreshable : LaunchViewModel
