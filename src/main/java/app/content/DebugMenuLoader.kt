package app.content

import app.prefs.readPreference

class DebugMenuLoader(private val settingsRepository: AppConfigRepository) {
    /**
     * The debug menu stays hidden unless IS_SHOW_DEBUG_MENU was stored as true.
     */
    suspend fun run() = readPreference(settingsRepository.context, false, "IS_SHOW_DEBUG_MENU")
}
