/*
 * Base fragment that inflates a view binding in onCreateView through the function given to the
 * constructor, and drops it in onDestroyView, so binding is usable only while the view exists.
 * Attaching also tags Sentry with the concrete fragment class name.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.sentry.Sentry

abstract class ViewBindingFragment<B : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) : Fragment() {
	private var _binding: B? = null

	/**
	 * Set only between onCreateView and onDestroyView.
	 */
	val binding: B get() = _binding!!
	private val tag = javaClass.simpleName

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this::class.simpleName?.let { Sentry.setTag("fragment", it) }
	}

	final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflate(inflater, container, false).also { _binding = it }.root
	}

	override fun onDestroyView() {
		_binding = null
		super.onDestroyView()
	}
}
