package ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The view model of a [LifecycleBindingFragment]. The fragment calls [initialize] when its view is
 * created, [resume], [pause] and [destroy] with its own lifecycle; subclasses override the hooks.
 */
abstract class BaseViewModel : ViewModel() {
	private var flowsObserved = false

	/** The scope the observed flows run in: the view model's, cancelled when it is cleared. */
	val scope: CoroutineScope get() = viewModelScope

	/** The first call observes the flows, once per view model; every call starts the screen. */
	fun initialize() {
		if (!flowsObserved) {
			flowsObserved = true
			observeFlows()
		}
		onStart()
	}

	fun resume() = onResume()

	fun pause() = onPause()

	fun destroy() = onDestroy()

	/** Collects the view model's flows; runs once, on the first [initialize]. */
	open fun observeFlows() {}

	/** Runs each time the fragment's view is created. */
	open fun onStart() {}

	open fun onResume() {}

	open fun onPause() {}

	/** Runs when the fragment's view is destroyed. */
	open fun onDestroy() {}
}
