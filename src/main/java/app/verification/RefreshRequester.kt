/*
 * Sends a RequestNewCode event into the view model's event flow when the refresh control is
 * clicked.
 */
package app.verification

import update.event.RequestNewCode

class RefreshRequester(
   private val fragment: LoginVerifyFragment
) {

   suspend fun request() {
      val viewModel = fragment.lifecycleHooks
      val flow = viewModel.mutableEvents
      flow.emit(RequestNewCode)
   }

}
