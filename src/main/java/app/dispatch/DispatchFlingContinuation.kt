/*
 * Runs a FlingBlock carrying the delta inside the owner's scroll logic, passing 2 first.
 */
package app.dispatch

suspend fun dispatchFlingContinuation(draggableOwner: DraggableOwner, delta: Long) {
    draggableOwner.scrollLogic.scroll(2, FlingBlock(delta, null))
}
