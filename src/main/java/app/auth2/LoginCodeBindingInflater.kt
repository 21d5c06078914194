/*
 * Exposes the generated binding's inflate function as a value, which LoginCodeFragment passes to
 * its base class.
 */
package app.auth2

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentLoginCodeBinding

val instance: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginCodeBinding =
    FragmentLoginCodeBinding::inflate
