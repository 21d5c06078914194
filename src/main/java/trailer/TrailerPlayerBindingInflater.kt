package trailer

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentTvTrailerPlayerBinding

/**
 * Matches the generated inflate(inflater, parent, attachToParent) overload that the base fragment
 * takes.
 */
internal val TrailerPlayerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvTrailerPlayerBinding
    get() = FragmentTvTrailerPlayerBinding::inflate
