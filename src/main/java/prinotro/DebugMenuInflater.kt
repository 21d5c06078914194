package prinotro

import android.view.LayoutInflater
import databinding.ActivityDebugMenuBinding

/**
 * Passes a LayoutInflater to ActivityDebugMenuBinding.inflate so it can serve as a binding factory
 * function.
 */
object DebugMenuInflater :

    Function1<LayoutInflater, ActivityDebugMenuBinding> {
    override fun invoke(p1: LayoutInflater): ActivityDebugMenuBinding {
        return ActivityDebugMenuBinding.inflate(p1)
    }
}
