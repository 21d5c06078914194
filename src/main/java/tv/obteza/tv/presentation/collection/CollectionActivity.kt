/*
 * Picks the content fragment from the intent action. ACTION_SIMILAR_EK shows EkContentFragment for
 * EXTRA_EK_ID. Any other action, null included, shows CollectionFragment for EXTRA_RB_ID with an
 * optional title. The fragment is added only on a fresh start, since on recreation the fragment
 * manager restores it.
 */
package tv.obteza.tv.presentation.collection

import activitybase.ComponentActivityBase
import android.os.Bundle
import androidx.fragment.app.commit
import app.feed.ActivityBaseInflater
import app.feed.CollectionFragment
import dagger.hilt.android.AndroidEntryPoint
import app.content2.EkContentFragment
import tv.obteza.tv.R

@AndroidEntryPoint
class CollectionActivity : ComponentActivityBase(ActivityBaseInflater.inflateFunction) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = when (intent.action) {
                "ACTION_SIMILAR_EK" -> {
                    // getInt returns 0 for an absent key, so the exception fires only when the
                    // intent has no extras bundle at all, and a missing id passes through as 0.
                    val ekId = intent?.extras?.getInt("EXTRA_EK_ID") ?: throw IllegalArgumentException("ekId == null")
                    EkContentFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_EK_ID", ekId)
                        }
                    }
                }

                else -> {
                    // Same rule as the ek id: without extras this throws, and with extras but no
                    // key the id is 0.
                    val rbId = intent?.extras?.getInt("EXTRA_RB_ID") ?: throw IllegalArgumentException("rbId == null")
                    val title = intent?.extras?.getString("EXTRA_TITLE")
                    CollectionFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_RB_ID", rbId)
                            putString("ARG_TITLE", title)
                        }
                    }
                }
            }
            // No tag is given, so the fragment can be found again only by its container id.
            supportFragmentManager.commit {
                add(R.id.container, fragment)
            }
        }
    }
}
