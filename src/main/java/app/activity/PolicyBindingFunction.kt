package app.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentPolicyBinding

object PolicyBindingFunction : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPolicyBinding {
    /**
     * Passes the attach flag through; true adds the inflated root to the parent.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentPolicyBinding {
        return FragmentPolicyBinding.inflate(inflater, parent, attach)
    }
}
