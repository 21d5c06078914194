package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * A base fragment with [BaseViewModel]'s implementation
 */
abstract class LifecycleBindingFragment<B : ViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) :
	ViewBindingFragment<B>(inflate) {

	/**
	 * Must be usable by onViewCreated, since initialize is called there.
	 */
	abstract val lifecycleHooks: BaseViewModel
	var startJob: Job? = null
	var stopJob: Job? = null

	override fun onResume() {
		super.onResume()
		lifecycleHooks.resume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Jobs that are cancelled in onDestroyView
		startJob = createStartJob()
		stopJob = createStopJob()

		setupViews()
		lifecycleHooks.initialize()
	}

	/**
	 * Create a [Job] that is cancelled in [onDestroyView].
	 *
	 * @return the job, or null for none
	 */
	open fun createStopJob(): Job? = null

	/**
	 * Create a [Job] that is cancelled in [onDestroyView].
	 *
	 * @return the job, or null for none
	 */
	open fun createStartJob(): Job? = null

	open fun setupViews() {}

	override fun onPause() {
		lifecycleHooks.pause()
		super.onPause()
	}

	/**
	 * Cleanup runs before super, which clears binding, so hooks can still reach the views.
	 */
	override fun onDestroyView() {
		startJob?.cancel(null)
		stopJob?.cancel(null)
		lifecycleHooks.destroy()
		super.onDestroyView()
	}
}
