/*
 * DebugMenuEvent carrying one message; equality compares only that message.
 */
package debugmenu

data class ShowError(val message: String) : DebugMenuEvent {

}
