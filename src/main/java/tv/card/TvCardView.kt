/*
 * Hilt-backed TV view that shows one saved card. init obtains the shared click flow from the
 * component, and bind fills subtitle, title, footer and brand logo from a TvCardItem and installs
 * focus and click dispatchers. setFocusState switches the image container's alpha and the footer's
 * visibility for a given focus state.
 */
package tv.card

import tvpackage.ClickDispatcher
import app.focus.FocusChangeDispatcher
import android.content.Context
import android.view.View
import kotlinx.coroutines.flow.MutableSharedFlow
import app.di3.ModuleComponent
import ui.base.ViewBindingView
import ui.binding2.CardItemBinding
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class TvCardView(context: Context, clazz: Class<CardItemBinding>) :
    ViewBindingView<CardItemBinding>(context, clazz),
    GeneratedComponentManager<Any?> {
    /**
     * Created on the first call to generatedComponent and reused afterwards.
     */
    private var helper: ViewComponentManager? = null
    private var injected = false
    /**
     * Stays uninitialized in edit mode, where reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickedFlow: MutableSharedFlow<TvCardItem>

    private val binding: CardItemBinding
        get() = viewBinding as CardItemBinding

    /**
     * This block must stay below helper and injected, because Kotlin runs initializers in
     * declaration order; placed above them, it would see them unset and they would then be reset.
     */
    init {
        // Edit mode skips injection; the flow is the saved cards screen's (flowQ).
        if (!isInEditMode && !injected) {
            injected = true
            val appComponent = (generatedComponent() as ModuleComponent).appComponent
            // The cast is unchecked, so the flow's element type is not verified at runtime.
            itemClickedFlow = appComponent.flowQ.get() as MutableSharedFlow<TvCardItem>
        }
    }

    override fun generatedComponent(): Any? {
        if (helper == null) {
            helper = ViewComponentManager(this, false)
        }
        return helper!!.generatedComponent()
    }

    fun bind(item: TvCardItem) {
        val card = item.card
        // For example, type VISA and number 1234 give "VISA ...1234".
        binding.subtitleText.text = "${card.cardType} ...${card.number}"
        // A four-digit year such as 2027 is cut to 27, while a two-digit year is kept, giving for
        // example "5/27".
        binding.titleText.text = "${card.expiryMonth}/${card.expiryYear.let { 
            if (it.length > 2) it.substring(2) else it
        }}"
        binding.footerText.setText(item.selectedTextRes)

        // The match is case-sensitive, so any other spelling gets the generic card drawable.
        when (card.cardType) {
            "MASTERCARD" -> {
                binding.coverImage.setImageResource(ui.widget.R.drawable.ic_mastercard)
            }

            "JCB" -> {
                binding.coverImage.setImageResource(ui.widget.R.drawable.ic_jcb_card)
            }

            "MIR" -> {
                binding.coverImage.setImageResource(ui.widget.R.drawable.ic_mir)
            }

            "VISA" -> {
                binding.coverImage.setImageResource(ui.widget.R.drawable.ic_visa)
            }

            "UNIONPAY" -> {
                binding.coverImage.setImageResource(ui.widget.R.drawable.ic_unionpay)
            }

            else -> {
                binding.coverImage.setImageResource(ui.widget.R.drawable.card_2)
            }
        }
        val focused = this.hasFocus()
        // Sets the footer from the current focus at bind time, so a rebound focused card still
        // shows its label.
        binding.footerText.setVisibility(if (focused) VISIBLE else GONE)
        // Each bind replaces both listeners; the click dispatcher carries the item just bound.
        setOnFocusChangeListener(FocusChangeDispatcher(this, 8))
        setOnClickListener(ClickDispatcher(this, 9, item))
    }
    companion object {
        @JvmStatic
        fun setFocusState(view: TvCardView, focused: Boolean) {
            view.binding.let {
                // An unfocused card gets alpha 0, which hides the image container entirely, not
                // just dims it.
                it.imageContainer.setAlpha(if (focused) 1.0f else 0.0f)
                it.footerText.setVisibility(if (focused) View.VISIBLE else View.GONE)
            }
        }
    }
}
