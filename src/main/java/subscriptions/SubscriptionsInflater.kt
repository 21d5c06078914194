/*
 * Supplies GridListBinding.inflate as a three-argument function for the base fragment; the private
 * constructor leaves INSTANCE as the only instance.
 */
package subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.GridListBinding

class SubscriptionsInflater private constructor() :
    Function3<LayoutInflater, ViewGroup?, Boolean, GridListBinding> {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        GridListBinding.inflate(inflater, container, attachToParent)

    companion object {
        val INSTANCE = SubscriptionsInflater()
    }
}
