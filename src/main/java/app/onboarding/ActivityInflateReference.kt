package app.onboarding

import android.view.LayoutInflater
import ui.binding2.ActivityTvOnboardingBinding

/**
 * Stateless function object that hands the inflater to ActivityTvOnboardingBinding.inflate.
 */
object ActivityInflateReference : Function1<LayoutInflater, ActivityTvOnboardingBinding> {
    override fun invoke(p0: LayoutInflater): ActivityTvOnboardingBinding {
        return ActivityTvOnboardingBinding.inflate(p0)
    }
}
