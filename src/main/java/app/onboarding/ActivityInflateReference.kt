package app.onboarding

import android.view.LayoutInflater
import ui.binding2.RootFrameBinding

/**
 * Stateless function object that hands the inflater to RootFrameBinding.inflate.
 */
object ActivityInflateReference : Function1<LayoutInflater, RootFrameBinding> {
    override fun invoke(p0: LayoutInflater): RootFrameBinding {
        return RootFrameBinding.inflate(p0)
    }
}
