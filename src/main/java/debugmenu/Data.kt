/*
 * Wraps a single DebugMenuItem as a DebugMenuState value.
 */
package debugmenu

data class Data(val item: DebugMenuItem) : DebugMenuState
