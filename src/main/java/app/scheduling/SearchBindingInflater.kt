package app.scheduling

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.FragmentSearchBinding

/**
 * Passes parent and attachToRoot straight through, so a null parent is allowed.
 */
object SearchBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchBinding> {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(inflater, parent, attachToRoot)
    }
}
