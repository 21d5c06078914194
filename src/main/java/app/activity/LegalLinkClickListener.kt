/*
 * Opens one of two legal texts in BrowserActivity when a view is clicked, passing the address and
 * a localized title as extras. The owning fragment supplies the context and starts the activity,
 * so it must be attached when the click arrives.
 */
package app.activity

import android.content.Intent
import android.view.View
import tv.obteza.tv.R
import tv.obteza.tv.presentation.browser.BrowserActivity

class LegalLinkClickListener(private val fragment: PolicyFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 selects the eula text; every other index, not only 1, falls through to the
        // confidentiality text.
        when (index) {
            0 -> {
                val title = fragment.getString(R.string.eula_text)
                val intent = Intent(fragment.requireContext(), BrowserActivity::class.java)
                intent.putExtra("EXTRA_URL", "https://api.streaming.example/eula.txt")
                intent.putExtra("EXTRA_TITLE", title)
                fragment.startActivity(intent)
            }
            else -> {
                val title = fragment.getString(R.string.confidentiality_text)
                val intent = Intent(fragment.requireContext(), BrowserActivity::class.java)
                intent.putExtra("EXTRA_URL", "https://api.streaming.example/confidentiality.txt")
                intent.putExtra("EXTRA_TITLE", title)
                fragment.startActivity(intent)
            }
        }
    }
}
