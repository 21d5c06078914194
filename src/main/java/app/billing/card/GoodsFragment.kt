package app.billing.card

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import ui.base.LifecycleBindingFragment

import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import ui.binding2.ProgressInfoBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.model.Goods

@AndroidEntryPoint
class GoodsFragment : LifecycleBindingFragment<ProgressInfoBinding>(InflateFunction.INFLATER), GeneratedComponentManager<Any> {
	// region Hilt: the generated base class's part (component context, view-model factory, injection)
	private var componentContext: ContextWrapper? = null
	private var contextFixDisabled = false

	/**
	 * Volatile so the unlocked first null check in generatedComponent sees a fully built manager.
	 */
	@Volatile
	private var componentManager: FragmentComponentManager? = null
	private val componentLock = Any()

	/**
	 * Shared by both onAttach overloads so the component is looked up once.
	 */
	private var injected = false

	override fun generatedComponent(): Any {
		if (componentManager == null) {
			synchronized(componentLock) {
				if (componentManager == null) {
					componentManager = FragmentComponentManager(this)
				}
			}
		}
		return componentManager!!.generatedComponent()
	}

	/**
	 * The host context is wrapped once, and later calls keep the first wrapper.
	 */
	private fun ensureContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
		}
	}

	override fun getContext(): Context? {
		// Null once detached, unless the fix flag is disabled; then the earlier wrapper is returned.
		if (super.getContext() == null && !contextFixDisabled) return null
		ensureContext()
		return componentContext
	}

	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

	private fun inject() {
		if (!injected) {
			injected = true
			generatedComponent()
		}
	}

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		// A fragment re-attached to a different activity would keep a wrapper for the old one.
		Preconditions.checkState(
			componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		)
		ensureContext()
		inject()
	}

	override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
		val inflater = super.onGetLayoutInflater(savedInstanceState)
		// Inflated views get the Hilt-wrapped context instead of the plain host context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
	}
	// endregion

	val viewModel: PlayerViewModel by viewModels()

	override val lifecycleHooks: PlayerViewModel get() = viewModel

	override fun createStartJob(): Job =
		viewModel.screenEvents.onEach { PaymentResultHandler(this).handle(it) }.launchIn(lifecycleScope)

	override fun onAttach(context: Context) = super.onAttach(context).also {
		ensureContext()
		inject()
		// Back goes through cancel(), whose CANCELED result ends the payment.
		requireActivity().onBackPressedDispatcher.addCallback(this) {
			viewModel.cancel()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The goods argument is required; without it the fragment fails in onCreate before the
		// view model gets goods.
		val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
			?: throw IllegalArgumentException("goods == null")
		viewModel.goods = goods
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		// Read again here so the message uses the same argument the view model got.
		val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
			?: throw IllegalArgumentException("goods == null")
		binding.thirdLabel.text = getString(2131952294, goods.packageName)

		// The secondary label goes back (the cancel path), the primary one unsubscribes.
		binding.secondLabel.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
		binding.firstLabel.setOnClickListener { viewModel.unsubscribe() }
		binding.firstLabel.requestFocus()
	}
}
