/*
 * Exposes the progress binding's inflate function as a reusable inflater reference.
 */
package cardpayment

import android.view.LayoutInflater
import ui.binding2.ProgressBinding

internal val billingBindingInflater: (LayoutInflater) -> ProgressBinding
    get() = ProgressBinding::inflate
