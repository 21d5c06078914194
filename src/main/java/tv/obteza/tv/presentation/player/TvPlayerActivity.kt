/*
 * Picks a player screen from the launching intent's action and passes the intent extras on to it
 * as fragment arguments. A fragment is placed into R.id.mainView only on first creation. On
 * recreation, the fragment manager restores the existing one. Each of the four known actions maps
 * to one fragment. Any other action leaves the container empty.
 */
package tv.obteza.tv.presentation.player

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import base.ComponentBaseActivity
import app.onboarding.ActivityInflateReference
import player.browser.TvBrowserPlayerFragment
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.InjectableEpisodeFragment
import app.player.PlayerFragment
import trailer.TrailerPlayerFragment
import tv.obteza.tv.R

@AndroidEntryPoint
class TvPlayerActivity : ComponentBaseActivity(ActivityInflateReference) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipping this on restore avoids putting a second fragment over the one the fragment
        // manager already brought back.
        if (savedInstanceState == null) {
            when (intent.action) {
                "ACTION_EK"    -> {
                    // Missing extras default to -1 and are passed on unchanged, so the fragment
                    // receives -1 rather than no argument.
                    val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                    val epId = intent.getIntExtra("EXTRA_EP_ID", -1)
                    // allowStateLoss lets the commit go ahead even after the activity's state has
                    // been saved, at the risk of the transaction being lost.
                    supportFragmentManager.commit(allowStateLoss = true) {
                        replace(R.id.mainView, InjectableEpisodeFragment().apply {
                            arguments = bundleOf("ARG_EK_ID" to ekId, "ARG_EP_ID" to epId)
                        })
                    }
                }
                "ACTION_TV"    -> {
                    // The stream id is required: the -1 default is treated as absent and throws,
                    // which fails onCreate.
                    val streamId    = intent.getIntExtra("EXTRA_STREAM_ID", -1)
                        .takeIf { it != -1 }
                        ?: throw IllegalArgumentException("TvStream == null")
                    // A -1 sentinel becomes null, and null times are left out of the bundle
                    // entirely (see the checks when the arguments are built) instead of being
                    // stored as -1.
                    val airStart    = intent.getLongExtra("EXTRA_AIR_START", -1L).takeIf { it != -1L }
                    val airEnd      = intent.getLongExtra("EXTRA_AIR_END", -1L).takeIf { it != -1L }
                    // A missing array becomes an empty list, so ARG_TV_STREAM_IDS is always
                    // present in the arguments, possibly empty.
                    val streamIds   = intent.getIntArrayExtra("EXTRA_TV_STREAM_IDS")
                        ?.toList() ?: emptyList()
                    supportFragmentManager.commit(allowStateLoss = true) {
                        replace(R.id.mainView, PlayerFragment().apply {
                            arguments = Bundle().apply {
                                putInt("ARG_STREAM_ID", streamId)
                                if (airStart != null) putLong("ARG_AIR_START", airStart)
                                if (airEnd != null) putLong("ARG_AIR_END", airEnd)
                                putIntArray("ARG_TV_STREAM_IDS", streamIds.toIntArray())
                            }
                        })
                    }
                }
                "ACTION_TRAILER" -> {
                    val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                    val epId = intent.getIntExtra("EXTRA_EP_ID", -1)
                    supportFragmentManager.commit(allowStateLoss = true) {
                        replace(R.id.mainView, TrailerPlayerFragment().apply {
                            arguments = bundleOf("ARG_EK_ID" to ekId, "ARG_EP_ID" to epId)
                        })
                    }
                }
                "ACTION_BROWSER" -> {
                    // An absent URL is passed on as an empty string, never as null.
                    val url = intent.getStringExtra("EXTRA_URL") ?: ""
                    supportFragmentManager.commit(allowStateLoss = true) {
                        replace(R.id.mainView, TvBrowserPlayerFragment().apply {
                            arguments = bundleOf("ARG_URL" to url)
                        })
                    }
                }
            }
        }
    }
}
