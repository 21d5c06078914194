/*
 * Returns one of the activity's view-model objects by selector: 0 gives the default factory, 1 the
 * ViewModelStore, any other value the default creation extras.
 */
package billing2

import tv.obteza.tv.service.billing.google.GoogleBillingActivity

class ViewModelAccessor(val activity: GoogleBillingActivity, val selector: Int) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
