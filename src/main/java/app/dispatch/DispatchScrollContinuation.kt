/*
 * Runs a ScrollBlock carrying the delta through the owner's scroll logic, passing 2 first.
 */
package app.dispatch

suspend fun dispatchScrollContinuation(draggableOwner: DraggableOwner, delta: Long) {
    draggableOwner.scrollLogic.scroll(2, ScrollBlock(delta, null))
}
