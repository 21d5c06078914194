/*
 * Chooses what fills the container from the intent. A description extra selects a ComposeFragment
 * that receives only that text. Without it, a PurchaseFragment receives the id, info, actors
 * string and previous-screen name, moved from EXTRA_ keys to ARG_ keys. Extras are read on every
 * creation, while fragments are added only when there is no saved state.
 */
package tv.obteza.tv.presentation.ekcontent

import android.os.Bundle
import base.TypedComponentBaseActivity as ComponentBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import ui.binding2.EmptyFrameBinding
import app.seasons.BaseWithContainerInflater
import app.seasons.PurchaseFragment
import app.ui.compose.ComposeFragment
import app.model.EkInfo
import tv.obteza.tv.R

@AndroidEntryPoint
class EkContentActivity :
    ComponentBaseActivity<EmptyFrameBinding>(BaseWithContainerInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val description = intent?.extras?.getString("EXTRA_DESCRIPTION")

        // Any non-null description, even an empty one, takes the Compose branch.
        if (description == null) {
            // With no extras at all this throws IllegalArgumentException, even on recreation. If
            // the extras exist but lack the id, getInt gives 0.
            val ekId = requireNotNull(intent?.extras) { "ekId == null" }.getInt("EXTRA_EK_ID")
            // A missing or absent info value is passed on as null.
            val ekInfo = intent?.extras?.getParcelable<EkInfo>("EXTRA_EK_INFO")
            val actors = intent?.extras?.getString("EXTRA_ACTORS_STRING")
            val previousScreen = intent?.extras?.getString("EXTRA_PREVIOUS_SCREEN")
            if (savedInstanceState == null) {
                val fragment = PurchaseFragment()
                val bundle = Bundle()
                bundle.putInt("ARG_EK_ID", ekId)
                bundle.putParcelable("ARG_EK_INFO", ekInfo)
                bundle.putString("ARG_ACTORS_STRING", actors)
                bundle.putString("ARG_PREVIOUS_SCREEN", previousScreen)
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss()
            }

        } else {
            if (savedInstanceState == null) {
                val fragment = ComposeFragment()
                val bundle = Bundle()
                bundle.putString("ARG_DESCRIPTION", description)
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss()
            }
        }
    }
}
