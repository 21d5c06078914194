/*
 * Hosts the debug menu by putting a DebugMenuFragment in the container on first creation. On
 * recreation the fragment manager restores that fragment, so none is added again.
 */
package tv.obteza.tv.presentation.debugmenu

import android.os.Bundle
import base.TypedComponentBaseActivity as ComponentBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.binding2.SimpleFrameBinding
import app.activity.DebugMenuBindingFunction as ActivityDebugMenuInflater
import app.debugmenu.DebugMenuFragment
import tv.obteza.tv.R

@AndroidEntryPoint
class DebugMenuActivity : ComponentBaseActivity<SimpleFrameBinding>(ActivityDebugMenuInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check is what stops a second fragment after rotation.
        if (savedInstanceState == null) {
            val fragment = DebugMenuFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }
}
