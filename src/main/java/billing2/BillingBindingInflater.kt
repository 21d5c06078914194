package billing2

import android.view.LayoutInflater
import ui.binding2.ProgressBinding

/**
 * Singleton function object, usable wherever a (LayoutInflater) -> ProgressBinding factory
 * is expected.
 */
object BillingBindingInflater : (LayoutInflater) -> ProgressBinding {
    override fun invoke(p1: LayoutInflater): ProgressBinding {
        return ProgressBinding.inflate(p1)
    }

}
