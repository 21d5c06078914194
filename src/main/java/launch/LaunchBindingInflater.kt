package launch

import android.view.LayoutInflater
import tv.obteza.tv.databinding.ActivityTvLaunchBinding

/**
 * Stateless singleton, so it can be passed wherever a binding factory function is expected.
 */
object LaunchBindingInflater : (LayoutInflater) -> ActivityTvLaunchBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityTvLaunchBinding = ActivityTvLaunchBinding.inflate(layoutInflater)
}
