/*
 * A singleton inflate function for the login verification layout, handed to
 * LifecycleBindingFragment as its binding factory, that forwards its three arguments to the
 * generated binding.
 */
package app.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentLoginVerifyBinding

object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLoginVerifyBinding> {
   override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLoginVerifyBinding {
      return FragmentLoginVerifyBinding.inflate(inflater, parent, attachToParent);
   }
}
