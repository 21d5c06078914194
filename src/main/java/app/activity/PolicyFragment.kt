/*
 * Wires the layout's two text views to open the legal documents in the browser screen.
 */
package app.activity

import android.os.Bundle
import android.view.View
import ui.binding2.TitleTextBinding
import ui.base.ViewBindingFragment

class PolicyFragment : ViewBindingFragment<TitleTextBinding>(PolicyBindingFunction) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // secondText opens the eula (index 0); firstText opens the confidentiality text (index 1).
        binding.secondText.setOnClickListener(LegalLinkClickListener(this, 0))
        binding.firstText.setOnClickListener(LegalLinkClickListener(this, 1))
    }

}
