/*
 * Shows an image with a name beside it, or a shimmer placeholder while no image is set, and
 * derives click, focus and enabled state from disabled. The properties are plain fields, so a
 * change only reaches the screen when updateView is called afterwards. init calls it once with the
 * defaults, which shows the shimmer.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.binding.ShimmerImageTextBinding
import contracts.AvatarContract
import extensions.hide
import extensions.show

internal class AvatarView constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0),
    AvatarContract {

    override var disabled: Boolean = false

    override var image: Drawable? = null

    override var name: String = ""

    private val binding = ShimmerImageTextBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        binding.imageView.clipToOutline = true
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        updateView()
    }

    override fun updateView() {
        binding.textView.text = name

        // A null image is treated as still loading, so the text is hidden as well even when name
        // is set.
        if (image == null) {
            binding.textView.hide()
            binding.imageView.hide()
            binding.shimmerLayout.show()
        } else {
            binding.shimmerLayout.hide()
            binding.textView.show()
            binding.imageView.show()
            binding.imageView.setImageDrawable(image)
        }

        binding.root.apply {
            isClickable = !disabled
            isFocusable = !disabled
            isEnabled = !disabled
        }
    }
}
