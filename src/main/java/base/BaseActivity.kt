package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * A base activity with a view model whose effects it observes from onCreate on.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel>(inflate: (LayoutInflater) -> ViewBinding) :
    ComponentBaseActivity(inflate) {

    abstract val viewModel: VM

    /** Starts collecting the view model's effects in the activity's scope. */
    abstract fun observeEffects(): Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEffects()
    }
}
