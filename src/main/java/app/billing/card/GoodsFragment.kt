/*
 * Shows progress while a goods purchase is processed and wires its controls to the
 * PlayerViewModel. The ARG_GOODS argument is read twice: in onCreate it is stored on the view
 * model, and in onViewCreated it fills the package label. Either read throws if the argument is
 * missing. The job from createStartJob collects the view model's screen events on the lifecycle
 * scope and hands each one to a new PaymentResultHandler. Back presses call cancel, and the first
 * label calls unsubscribe.
 */
package app.billing.card

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import ui.base.HiltBindingFragment

import dagger.hilt.android.AndroidEntryPoint

import ui.binding2.ProgressInfoBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.model.Goods
import tv.obteza.tv.R

@AndroidEntryPoint
class GoodsFragment : HiltBindingFragment<ProgressInfoBinding>(InflateFunction.INFLATER) {
	val viewModel: PlayerViewModel by viewModels()

	override val lifecycleHooks: PlayerViewModel get() = viewModel

	override fun createStartJob(): Job =
		viewModel.screenEvents.onEach { PaymentResultHandler(this).handle(it) }.launchIn(lifecycleScope)

	/**
	 * ensureContext and inject run before the back callback is added. Passing this as owner ties
	 * the callback to the fragment's lifecycle.
	 */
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

		// The result is null when there are no arguments or the key is absent, so the fragment
		// cannot be created without ARG_GOODS.
		val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
			?: throw IllegalArgumentException("goods == null")
		viewModel.goods = goods
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		// Read again from arguments rather than from viewModel.goods, and it fails the same way if
		// missing.
		val goods = arguments?.getParcelable<Goods>("ARG_GOODS")
			?: throw IllegalArgumentException("goods == null")
		binding.thirdLabel.text = getString(R.string.goods_processing_package, goods.packageName)

		// The secondary label goes back (the cancel path), the primary one unsubscribes.
		binding.secondLabel.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
		binding.firstLabel.setOnClickListener { viewModel.unsubscribe() }
		// The unsubscribe control gets focus first, so it is the default choice.
		binding.firstLabel.requestFocus()
	}
}
