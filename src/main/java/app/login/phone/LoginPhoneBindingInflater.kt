/*
 * Adapts the generated FragmentLoginPhoneBinding.inflate to the three-argument function type the
 * base fragment takes, so PhoneLoginFragment can pass this object where that function is expected.
 */
package app.login.phone

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentLoginPhoneBinding

/** Inflates the binding of [PhoneLoginFragment]. */
object LoginPhoneBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginPhoneBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentLoginPhoneBinding {
        return FragmentLoginPhoneBinding.inflate(inflater, parent, attachToParent)
    }
}
