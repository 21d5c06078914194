package prinotro

import android.view.LayoutInflater
import ui.binding2.SimpleFrameBinding

/**
 * Passes a LayoutInflater to SimpleFrameBinding.inflate so it can serve as a binding factory
 * function.
 */
object DebugMenuInflater :

    Function1<LayoutInflater, SimpleFrameBinding> {
    override fun invoke(p1: LayoutInflater): SimpleFrameBinding {
        return SimpleFrameBinding.inflate(p1)
    }
}
