/*
 * Switches the player back to the previous channel through the view model.
 */
package app.player

class RefreshLambda(val viewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        viewModel.startPreviousChannel()
    }
}
