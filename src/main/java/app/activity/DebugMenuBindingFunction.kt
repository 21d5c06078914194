package app.activity

import android.view.LayoutInflater
import tv.obteza.tv.databinding.ActivityDebugMenuBinding

/**
 * A stateless singleton. Each call inflates a new binding.
 */
object DebugMenuBindingFunction : (LayoutInflater) -> ActivityDebugMenuBinding {
    override fun invoke(inflater: LayoutInflater): ActivityDebugMenuBinding {
        return ActivityDebugMenuBinding.inflate(inflater)
    }
}
