package app.ui.base

import android.view.LayoutInflater
import ui.binding2.EmptyFrameBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to EmptyFrameBinding.inflate. It can be passed wherever a
 * (LayoutInflater) -> binding factory is expected.
 */
class ActivityBaseInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<LayoutInflater, EmptyFrameBinding> {
    override fun invoke(p0: LayoutInflater): EmptyFrameBinding = EmptyFrameBinding.inflate(p0)

    companion object {
        // A single shared instance. Arity 1 matches the one LayoutInflater parameter.
        @JvmField
        val INSTANCE = ActivityBaseInflater(1, EmptyFrameBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Ltv/obteza/core/databinding/EmptyFrameBinding;", 0)
    }
}
