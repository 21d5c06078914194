package app.billing.card

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import backpress.BackPressedAction

import ui.base.LifecycleBindingFragment

import dagger.hilt.android.AndroidEntryPoint

import ui.binding2.ProgressInfoBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import app.model.Goods

import producers.ProducerFunction

@AndroidEntryPoint
class GoodsFragment : LifecycleBindingFragment(GoodsBindingInflater) {
	@Suppress("UNCHECKED_CAST")
	override val viewModel: PlayerViewModel by viewModels(
		ownerProducer = ProducerFunction(this, 29) as () -> ViewModelStoreOwner,
	)

	override fun observeViewModel(): Job =
		viewModel.screenEvents.onEach(GoodsStateHandler(this)).launchIn(lifecycleScope)

	override fun onAttach(context: Context) = super.onAttach(context).also {
		requireActivity().onBackPressedDispatcher.addCallback(
			onBackPressed = BackPressedAction(this, 20),
		)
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
		(binding as ProgressInfoBinding).message.text = getString(2131952294, goods.packageName)

		(binding as ProgressInfoBinding).secondaryButton.setOnClickListener(GoodsClickListener(this, 0))
		(binding as ProgressInfoBinding).primaryButton.setOnClickListener(GoodsClickListener(this, 1))
		(binding as ProgressInfoBinding).primaryButton.requestFocus()
	}
}
