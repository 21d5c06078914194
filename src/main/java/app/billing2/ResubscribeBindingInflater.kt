/*
 * Exposes ProgressDetailsBinding::inflate as a reusable three-argument function object through
 * delegation.
 */
package app.billing2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ProgressDetailsBinding

object ResubscribeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ProgressDetailsBinding> by
ProgressDetailsBinding::inflate
