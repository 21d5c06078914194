package app.scheduling

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.leftmenu.InitialStateEmitter
import app.leftmenu.MainPageFragment
import kotlinx.coroutines.launch

/**
 * The main page's back callback. Enabled while the left menu is open (BackPressState), Back then
 * closes it and gives the focus back to the content; disabled, Back reaches the activity.
 */
class BackPressHandler(val fragment: MainPageFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.lifecycleScope.launch { InitialStateEmitter(fragment).emit() }
    }
}
