/*
 * Emits Unit on the view model's leftMenuOpenFlow whenever emit runs.
 */
package app.tv.home

class UnitEmitter(private val viewModel: HomeViewModel) {
    suspend fun emit() {
        viewModel.leftMenuOpenFlow.emit(Unit)
    }
}
