/*
 * Moves the player on to the next available channel through the view model.
 */
package app.player

class RetryLambda(val viewModel: PlayerViewModel) {
    suspend operator fun invoke() {
        viewModel.startNextAvailableChannel()
    }
}
