package app.subscription.control

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import ui.binding2.FragmentSubscriptionControlBinding

/**
 * Function object that lets the binding fragment inflate the subscription control layout through
 * the generated binding.
 */
internal object SubscriptionControlInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSubscriptionControlBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        defaultRoot: Boolean
    ): FragmentSubscriptionControlBinding {
        return FragmentSubscriptionControlBinding.inflate(inflater, group, defaultRoot)
    }
}
