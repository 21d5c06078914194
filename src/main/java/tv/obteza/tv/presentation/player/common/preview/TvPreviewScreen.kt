/*
 * Shows a purchase prompt for previewed goods in a titled frame. setPreviewData stores the goods
 * and shows the offer in the title. showPreviewContent then swaps the title for the tariff's pay
 * text when there is one and gives focus to the right container. showPriceText fills the
 * description from the price and the goods' package name. Both methods depend on setPreviewData
 * running first.
 */
package tv.obteza.tv.presentation.player.common.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentManager
import ui.base.ViewBindingView
import ui.binding2.TitledFrameBinding
import app.model.Goods
import mapping.purchaseTariff
import purchase.preview.PreviewScreenView
import tv.obteza.tv.R

class TvPreviewScreen : ViewBindingView<TitledFrameBinding>, PreviewScreenView {

    var previewData: Goods? = null

    constructor(context: Context, attrs: AttributeSet?) :
            super(TitledFrameBinding::class.java, context, attrs, 0)

    private val binding: TitledFrameBinding
        get() = viewBinding as TitledFrameBinding

    fun setFragmentManager(fragmentManager: FragmentManager) = Unit

    /** The goods previewed and its package's offer, which the title shows until the pay prompt. */
    fun setPreviewData(goods: Goods, offer: String) {
        previewData = goods
        binding.titleText.text = offer
    }

    fun showPreviewContent() {
        previewData?.let { data ->
            data.purchaseTariff()?.let { tariff ->
                tariff.payText?.let { payMessage ->
                    binding.titleText.text = payMessage
                }
            }
        }
        // Focus moves to the visible side so remote-control navigation starts there.
        binding.containerLeft.visibility = View.GONE
        binding.containerRight.visibility = View.VISIBLE
        binding.containerRight.requestFocus()
    }

    /**
     * The subscribe, buy-day and fragment-manager hooks do nothing; only a title click is wired,
     * to the pay-wall callback.
     */
    override fun setOnSubscribeButtonClicked(function: () -> Unit) {}

    fun setOnBuyDayButtonClicked(function: () -> Unit) {}

    override fun setOnShowPayWallButtonClicked(function: () -> Unit) {
        binding.titleText.setOnClickListener { function() }
    }

    fun showPriceText(priceText: String) {
        // With no goods stored, the package name argument falls back to an empty string.
        binding.descriptionText.text =
            context.getString(R.string.purchase_screen_buy_movie_description, priceText, previewData?.packageName ?: "")
    }
}
