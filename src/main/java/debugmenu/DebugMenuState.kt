package debugmenu

/**
 * What the debug menu shows: [Data] once its values are loaded.
 */
interface DebugMenuState
