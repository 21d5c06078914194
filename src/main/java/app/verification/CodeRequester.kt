/*
 * Sends the code shown in the label as a ContinueButtonClicked event into the view model's event
 * flow.
 */
package app.verification

import update.event.ContinueButtonClicked

class CodeRequester(
   private val fragment: LoginVerifyFragment
) {

   suspend fun request() {
      val viewModel = fragment.lifecycleHooks
      val flow = viewModel.mutableEvents
      val text = fragment.binding.label1.text.toString()
      flow.emit(ContinueButtonClicked(text))
   }

}
