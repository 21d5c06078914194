/*
 * Exposes the SeriesPlayerBinding inflate method as a three-argument function that takes an
 * inflater, an optional parent and an attach flag and returns the binding. The companion keeps one
 * shared instance, built with arity 3 and the method's name and signature as reference metadata.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding2.SeriesPlayerBinding

// FragmentTvSeriesPlayer
class BindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, SeriesPlayerBinding> {

    /**
     * The arguments go straight to SeriesPlayerBinding.inflate, so the attach flag decides whether
     * the new view is added to parent.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SeriesPlayerBinding {
        val binding: SeriesPlayerBinding = SeriesPlayerBinding.inflate(layoutInflater, parent, attachToParent)
        return binding
    }

    companion object {
        @JvmField
        val bindingInflater: BindingInflater = BindingInflater(
            3,
            SeriesPlayerBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Ltv/obteza/tv/databinding/FragmentTvSeriesPlayerBinding;",
            0
        )
    }
}
