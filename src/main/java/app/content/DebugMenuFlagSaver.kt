package app.content

import prefs.LayoutMode

class DebugMenuFlagSaver(
        private val repository: AppConfigRepository,
        private val enabled: Boolean){
        suspend fun save() {
                // Stores the flag under the IS_SHOW_DEBUG_MENU key in the repository's context.
                LayoutMode.saveValue(repository.context, enabled, "IS_SHOW_DEBUG_MENU")
        }
}
