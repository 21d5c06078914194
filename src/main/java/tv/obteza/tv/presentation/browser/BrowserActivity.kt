/*
 * Hosts one BrowserFragment for the URL in the launching intent and sends Back presses to it. On
 * first creation it copies EXTRA_URL and EXTRA_TITLE into the fragment's arguments under ARG_URL
 * and ARG_TITLE. After recreation the fragment manager restores the fragment itself.
 */
package tv.obteza.tv.presentation.browser

import activitybase.ComponentActivityBase
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.commit
import browserui.BrowserFragment
import app.binding.ContainerBindingInflater as BrowserInflater
import dagger.hilt.android.AndroidEntryPoint
import tv.obteza.tv.R

@AndroidEntryPoint
class BrowserActivity : ComponentActivityBase(BrowserInflater) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because on recreation the fragment is already restored and adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            // A missing URL fails at once with IllegalArgumentException, while a missing title is
            // passed on as null.
            val url = intent.extras?.getString("EXTRA_URL") ?: throw IllegalArgumentException("url == null")
            val title = intent?.extras?.getString("EXTRA_TITLE")
            supportFragmentManager.commit {
                val fragment = BrowserFragment()
                fragment.arguments = Bundle().apply {
                    putString("ARG_URL", url)
                    putString("ARG_TITLE", title)
                }
                add(R.id.container, fragment, "BROWSER_FRAGMENT")
            }
        }

        // The elvis reaches finish when the safe cast yields null, which happens when the
        // container holds no BrowserFragment.
        onBackPressedDispatcher.addCallback {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            (fragment as? BrowserFragment)?.backPressed() ?: finish()
        }
    }
}
