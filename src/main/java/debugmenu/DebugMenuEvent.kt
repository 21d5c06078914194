package debugmenu

/**
 * One-off events of the debug menu: [ShowError].
 */
interface DebugMenuEvent
