/*
 * Dispatches each code-entry action to the SmsVerificationViewModel: key presses update the code
 * input, continue submits the code, and a resend request asks for a new code.
 */
package app.verification

import update.event.ContinueButtonClicked
import update.event.KeyButtonClicked
import update.event.RequestNewCode
import update.event.CodeEntryAction

class ActionHandler(
   private val viewModel: SmsVerificationViewModel
) {

   suspend fun handle(action: CodeEntryAction) {
      when (action) {
         is KeyButtonClicked -> viewModel.updateCodeInput(
            input = action.lastCodeString,
            key = action.key
         )
         is ContinueButtonClicked -> viewModel.submitSmsCode(action.code)
         // RequestNewCode is matched by equality, not with is, because it is used as a single
         // object rather than a class with fields.
         RequestNewCode -> viewModel.requestNewCode()
      }
   }

}
