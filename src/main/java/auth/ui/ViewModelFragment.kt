package auth.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ui.state.BaseViewModel
import ui.state.MainViewModel

/**
 * Base Fragment for Views
 */
abstract class ViewModelFragment<VM : BaseViewModel> : Fragment {
    /**
     * View model shared with the host activity
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Call this constructor to initialize empty fragment without a layout
     */
    constructor() : super()

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun allowsBackPress(): Boolean = false

    /**
     * Call this constructor to inflate resource from layout
     */
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)
}
