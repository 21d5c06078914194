/*
 * Routes one LiveData observer type by the factory number: 0 ignores the value and re-renders a
 * PaymentMethodsFragment, and any other number casts the screen and the value and hands both to
 * BaseVMFragment.j.
 */
package auth.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ru.cloudpayments.sdk.ui.dialogs.BaseVMFragment
import ru.cloudpayments.sdk.viewmodel.BaseViewState

class FragmentObserver<T>(
    private val screen: Fragment,
    private val factory: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        when (factory) {
            0 -> {
                (screen as PaymentMethodsFragment).renderItems()
            }
            else -> {
                BaseVMFragment.j(screen as BaseVMFragment<*, *>, value as BaseViewState)
            }
        }
    }
}
