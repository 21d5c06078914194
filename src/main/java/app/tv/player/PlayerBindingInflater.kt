package app.tv.player

import android.view.LayoutInflater
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding2.ActivityTvNewPlayerBinding

// Function reference to ActivityTvNewPlayerBinding.inflate(LayoutInflater)
class PlayerBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<LayoutInflater, ActivityTvNewPlayerBinding> {
    /**
     * Inflates a new binding on each call.
     */
    override operator fun invoke(inflater: LayoutInflater): ActivityTvNewPlayerBinding {
        return ActivityTvNewPlayerBinding.inflate(inflater)
    }
    companion object {
        @JvmField
        val INSTANCE = PlayerBindingInflater(1, ActivityTvNewPlayerBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Ltv/obteza/tv/databinding/ActivityTvNewPlayerBinding;", 0)
    }
}
