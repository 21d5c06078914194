/*
 * Resolves an owner lazily and returns either its view model creation extras or its view model
 * store, chosen by caseIndex.
 */
package app.home.blocks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

// Even indexes supply the owner's creation extras, odd ones its view model store.
class ViewModelDelegate(
    private val lazyOwner: Lazy<*>,
    private val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            // An owner without a default factory yields CreationExtras.Empty instead of failing.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20 -> {
                // The cast throws ClassCastException if the lazy value is not a
                // ViewModelStoreOwner.
                val owner = lazyOwner.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21 -> {
                val owner = lazyOwner.value as ViewModelStoreOwner
                owner.viewModelStore
            }
            else -> {
                val store = lazyOwner.value as ViewModelStoreOwner
                return (store as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
