/*
 * Provides one shared callable that inflates RootFrameBinding from a LayoutInflater, for code that
 * expects a Function1.
 */
package app.tv.player

import android.view.LayoutInflater
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding2.RootFrameBinding

// Function reference to RootFrameBinding.inflate(LayoutInflater)
class PlayerBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<LayoutInflater, RootFrameBinding> {
    /**
     * The arguments passed to the superclass are not used here.
     */
    override operator fun invoke(inflater: LayoutInflater): RootFrameBinding {
        return RootFrameBinding.inflate(inflater)
    }
    companion object {
        /**
         * Arity 1 matches the single LayoutInflater parameter, and the name and signature strings
         * describe the target for reflection.
         */
        @JvmField
        val INSTANCE = PlayerBindingInflater(1, RootFrameBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Ltv/obteza/tv/databinding/RootFrameBinding;", 0)
    }
}
