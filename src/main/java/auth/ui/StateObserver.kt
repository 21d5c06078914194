package auth.ui

import androidx.lifecycle.Observer
import app.mapping2.EntityMapper

/**
 * Observers of [AuthorizationFragment]; [classId] selects which one this instance is.
 */
internal class StateObserver(val fragment: AuthorizationFragment, val classId: Int) : Observer<Any?> {

    /**
     * classId 0 shows or hides the progress bar. Any other id ignores the value and launches the
     * auth SDK, so even a null event starts it.
     */
    override fun onChanged(value: Any?) {
        when (this.classId) {
            0 -> {
                val loading = value as Boolean
                // Throws if it runs after onDestroyView has cleared the binding.
                val binding = requireNotNull(fragment.binding)
                EntityMapper.setVisible(binding.progressBar, loading)
            }
            else -> {
                val launcher = fragment.authSdkActivityLauncher
                // array resource with the auth SDK scopes
                val scopes = fragment.resources.getStringArray(2130903044)
                launcher.launch(scopes.toList())
            }
        }
    }
}
