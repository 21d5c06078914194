package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The same base activity for the screens that name their binding's type
 * (`ComponentBaseActivity<XBinding>`); they import it under that name.
 */
abstract class TypedComponentBaseActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> ViewBinding) :
    ComponentBaseActivity(inflate)
