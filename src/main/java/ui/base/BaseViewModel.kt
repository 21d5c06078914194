package ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * The view model of a [LifecycleBindingFragment]. The fragment calls [initialize] when its view is
 * created, [resume], [pause] and [destroy] with its own lifecycle; subclasses override the hooks.
 */
abstract class BaseViewModel : ViewModel() {
	/**
	 * The shown screen's scope: the observed flows run in it from the view's creation or a resume
	 * to the next pause, so a screen under another acts on none of the app-wide clicks. One-off
	 * work goes to viewModelScope.
	 */
	var scope: CoroutineScope = CoroutineScope(SupervisorJob().apply { cancel() })
		private set

	/** Observes the flows in a new [scope], unless they are observed already. */
	private fun observe() {
		if (scope.isActive) return
		scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
		observeFlows()
	}

	/** Every call starts the screen. */
	fun initialize() {
		observe()
		onStart()
	}

	fun resume() {
		observe()
		onResume()
	}

	/** The screen is hidden: its [scope] ends, with the flows it observed. */
	fun pause() {
		onPause()
		scope.cancel()
	}

	fun destroy() = onDestroy()

	/** Collects the view model's flows in [scope]; runs again after each [pause]. */
	open fun observeFlows() {}

	/** Runs each time the fragment's view is created. */
	open fun onStart() {}

	open fun onResume() {}

	open fun onPause() {}

	/** Runs when the fragment's view is destroyed. */
	open fun onDestroy() {}
}
