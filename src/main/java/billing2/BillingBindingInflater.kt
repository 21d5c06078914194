package billing2

import android.view.LayoutInflater
import tv.obteza.tv.databinding.ActivityBillingBinding

/**
 * Singleton function object, usable wherever a (LayoutInflater) -> ActivityBillingBinding factory
 * is expected.
 */
object BillingBindingInflater : (LayoutInflater) -> ActivityBillingBinding {
    override fun invoke(p1: LayoutInflater): ActivityBillingBinding {
        return ActivityBillingBinding.inflate(p1)
    }

}
