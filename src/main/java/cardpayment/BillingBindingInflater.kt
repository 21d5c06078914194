package cardpayment

import android.view.LayoutInflater
import tv.obteza.tv.databinding.ActivityTvBaseBillingBinding

/**
 * Each read returns a reference to the generated binding's inflate function.
 */
internal val billingBindingInflater: (LayoutInflater) -> ActivityTvBaseBillingBinding
    get() = ActivityTvBaseBillingBinding::inflate
