/*
 * Supplies ViewModel parts from a lazy owner chosen by caseIndex: creation extras, the lazy
 * itself, or the owner's ViewModelStore.
 */
package app.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerSupplier(
    private val lazyOwner: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 22, 24, 26, 28 -> {
            // Reading value forces the lazy, and owners without a default factory get
            // CreationExtras.Empty.
            val owner = (lazyOwner as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        20 -> lazyOwner
        else -> ((lazyOwner as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
    }
}
