/*
 * Supplies TrailerPlayerBinding's inflate function as the typed inflater lambda that
 * TrailerPlayerFragment passes to its base class.
 */
package trailer

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.TrailerPlayerBinding

internal val TrailerPlayerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TrailerPlayerBinding
    get() = TrailerPlayerBinding::inflate
