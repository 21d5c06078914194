/*
 * Sends a KeyButtonClicked event that carries the code currently shown in the label plus the key
 * just pressed.
 */
package app.verification

import update.event.KeyButtonClicked

class CodeSubmitter(
   private val fragment: LoginVerifyFragment,
   private val code: String
) {

   suspend fun submit() {
      val viewModel = fragment.lifecycleHooks
      val phone = fragment.binding.label1.text.toString()
      viewModel.mutableEvents.emit(KeyButtonClicked(phone, code))
   }

}
