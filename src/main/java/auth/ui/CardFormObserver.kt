/*
 * Four LiveData observers for CardBindingFragment share one class, and classId picks which one
 * runs. Id 0 maps CardStep ordinals to form layouts: 0 expands the card number field, 1 collapses
 * it, and 2 or 3 lock the form. Id 1 re-enables the form, and id 2 refreshes the error text and
 * rebinds the bind button. Any other id, on a non-null EmptyPaymentSource, schedules a
 * CardBindingCallback through the main view model dispatcher after a delay read from resources.
 * Each branch of ids 0 and 1 that changes the form ends with setupBindButton.
 */
package auth.ui

import android.app.Application
import androidx.lifecycle.Observer
import app.di2.MethodReference
import app.mapping2.EntityMapper
import app.parcel.EmptyPaymentSource
import ui.state.CardBindingCallback
import ui.state.CardStep

/**
 * Observers of [CardBindingFragment]; [classId] selects which one this instance is.
 */
class CardFormObserver(val fragment: CardBindingFragment, val classId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.classId) {
            0 -> {
                val cardStep = value as CardStep
                // The branches compare ordinals, so reordering the CardStep entries changes which
                // layout each step gets.
                val ordinal = cardStep.ordinal
                if (ordinal == 0) {
                    // This is a reference with classId 0, whose invoke marks the card number state
                    // as 1 and animates the container out to its parent's width.
                    val expandCardNumber = ExpandCardNumberFunction(
                        0,
                        fragment,
                        CardBindingFragment::class.java,
                        "expandCardNumber",
                        "expandCardNumber(Lkotlin/jvm/functions/Function0;)V",
                        0,
                        0
                    )
                    // For step 0, the other fields are hidden and the form stays enabled before
                    // the expand animation starts.
                    fragment.setFieldsVisibility(false)
                    fragment.setFormEnabled(true)
                    expandCardNumber.invoke()
                    fragment.setupBindButton()
                } else if (ordinal != 1) {
                    if (ordinal == 2 || ordinal == 3) {
                        fragment.setFormEnabled(false)
                        fragment.setFieldsVisibility(true)
                        fragment.setupBindButton()
                    }
                } else {
                    // FragmentLambda id 2 collapses only when the card number state is 1; its end
                    // listener sets state 2 and focuses the card number input.
                    val collapseCardNumber = FragmentLambda(fragment, 2)
                    fragment.setFieldsVisibility(true)
                    fragment.setFormEnabled(true)
                    collapseCardNumber.invoke()
                    fragment.setupBindButton()
                }
            }
            1 -> {
                fragment.setFormEnabled(true)
                fragment.setupBindButton()
            }
            2 -> {
                val viewModel = fragment.viewModel
                val requireContext = fragment.requireContext()
                val textView = fragment.requireBinding.errorTextView
                // The value is read as a string resource id; null hides the error view, and any id
                // is resolved and shown.
                val num = viewModel.combinedErrorText.value as Int?
                val string = if (num == null) null else requireContext.getString(num)
                if (string == null) {
                    EntityMapper.hide(textView)
                } else {
                    textView.text = string
                    EntityMapper.show(textView)
                }
                val viewModel2 = fragment.viewModel
                val requireContext2 = fragment.requireContext()
                // The button's tap action is a reference to bindCardButtonTapped on the fragment.
                viewModel2.bindButton(
                    requireContext2,
                    fragment.requireBinding.bindButtonView,
                    MethodReference(
                        0,
                        fragment,
                        CardBindingFragment::class.java,
                        "bindCardButtonTapped",
                        "bindCardButtonTapped()V",
                        0,
                        9
                    )
                )
            }
            else -> {
                // A null payment source schedules nothing.
                val emptyPaymentSource = value as EmptyPaymentSource?
                if (emptyPaymentSource != null) {
                    val viewModel3 = fragment.viewModel
                    val resources = viewModel3.getApplication<Application>().resources
                    // integer resource with the dispatch delay
                    val longValue = resources.getInteger(2131492984).toLong()
                    val callback = CardBindingCallback(viewModel3, 1)
                    viewModel3.mainViewModel.dispatcher.invoke(longValue, callback)
                }
            }
        }
    }
}
