/*
 * Builds the SDK header: init picks a localized logo, wires the back button and applies the root
 * layout. The root flag chooses between showing the logo with the avatar and showing a lone back
 * button. A change to root only takes effect once updateVisibility is called.
 */
package com.yandex.pay.core.ui.views

import Y4.f_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import binding.HeaderBinding
import com.yandex.pay.core.ui.Drawables
import contract.HeaderContract
import app.contracts.DownloadSession
import core.SdkLocale
import extensions.hide
import extensions.show
import app.util.SharedUtils

internal class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), HeaderContract {
    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this)

    override val avatar: AvatarView = binding.telnotiaAvatar
    override var root = true
    override var onBackButtonClick: (() -> Unit)? = null

    init {
        // The SDK session must exist before this view is constructed; otherwise construction
        // throws IllegalStateException.
        val sdk = DownloadSession.instance ?: throw IllegalStateException("Yandex Pay must be initialized before use.")

        with (binding) {
            telnotiaMainLogoTitle.setImageDrawable(f_2.t(context,
                when (sdk.locale) {
                    // Follows the device language when no explicit locale is set
                    SdkLocale.SYSTEM -> if (SharedUtils.getLocale(context).language == "ru") Drawables.header_logo else Drawables.header_logo_en
                    SdkLocale.RU -> Drawables.header_logo
                    SdkLocale.EN -> Drawables.header_logo_en
            }))

            // Reads onBackButtonClick at click time, so it can be assigned after the view is
            // inflated.
            binding.telnotiaBackButton.setOnClickListener { onBackButtonClick?.invoke() }
        }

        updateVisibility()
    }

    override fun updateVisibility() {
        if (root) {
            binding.telnotiaBackButton.hide()
            binding.telnotiaMainLogoTitle.show()
            binding.telnotiaAvatar.show()
        } else {
            binding.telnotiaMainLogoTitle.hide()
            binding.telnotiaAvatar.hide()
            binding.telnotiaBackButton.show()
        }
    }

    fun setOnAvatarClickListener(onAvatarClick: () -> Unit) {
        // Each call replaces the avatar's previous click listener.
        avatar.setOnClickListener {
            onAvatarClick()
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
