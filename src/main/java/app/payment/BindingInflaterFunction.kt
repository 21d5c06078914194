package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentTvAddCardBinding

/**
 * Used where an (inflater, parent, attach) function is expected. The attach flag is forwarded
 * unchanged.
 */
internal object BindingInflaterFunction : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTvAddCardBinding> {
    override operator fun invoke(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean
    ): FragmentTvAddCardBinding = FragmentTvAddCardBinding.inflate(layoutInflater, viewGroup, attach)
}
