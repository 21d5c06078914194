/*
 * Sends a view click to the stored action; kind only picks which view class's static field is read
 * first, and the clicked view is never used.
 */
package app.ui.input

import android.view.View
import com.yandex.pay.core.ui.views.CardItemView
import com.yandex.pay.core.ui.views.HeaderView
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen

class ClickHandler(
    @JvmField val kind: Int,
    @JvmField val action: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // action runs exactly once in every branch, so kind changes nothing after the static read.
        when (kind) {
            0 -> {
                val code = CardItemView.z
                action()
            }
            1 -> {
                val style = HeaderView.w
                action()
            }
            else -> {
                val zero = TvPreviewScreen.DEFAULT_ZERO
                action()
            }
        }
    }
}
