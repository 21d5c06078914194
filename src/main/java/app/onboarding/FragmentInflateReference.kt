/*
 * Passes the inflater, optional parent and attach flag unchanged to
 * FragmentTvOnboardingBinding.inflate. OnboardingFragment hands it to its base class to build the
 * binding.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.FragmentTvOnboardingBinding

object FragmentInflateReference : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTvOnboardingBinding> {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentTvOnboardingBinding {
        return FragmentTvOnboardingBinding.inflate(p0, p1, p2)
    }
}
