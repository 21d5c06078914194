/*
 * Immutable value of profile id, device uid, server and test-server flag.
 */
package debugmenu

data class DebugMenuItem(val profileId: Int, val deviceUid: String, val server: String, val isTestServer: Boolean)
