package app.player

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentTvTvPlayerBinding

object FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvTvPlayerBinding {
    /**
     * The boolean is passed through to inflate as its attach-to-parent argument.
     */
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, booleanValue: Boolean): FragmentTvTvPlayerBinding {
        return FragmentTvTvPlayerBinding.inflate(inflater, group, booleanValue)
    }
}
