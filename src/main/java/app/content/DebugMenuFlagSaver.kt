/*
 * Writes the given enabled flag to preferences under the key IS_SHOW_DEBUG_MENU, using the
 * repository's context.
 */
package app.content

import preferences.PreferenceWriter

class DebugMenuFlagSaver(
        private val repository: AppConfigRepository,
        private val enabled: Boolean){
        suspend fun save() {
                PreferenceWriter(repository.context, enabled, "IS_SHOW_DEBUG_MENU").write()
        }
}
