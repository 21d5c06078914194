/*
 * Wraps GridStatusBinding.inflate as a function object so LifecycleBindingFragment can take it as
 * its binding factory.
 */
package app.subscription.control

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.GridStatusBinding

internal object SubscriptionControlInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> GridStatusBinding {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        defaultRoot: Boolean
    ): GridStatusBinding {
        return GridStatusBinding.inflate(inflater, group, defaultRoot)
    }
}
