/*
 * Starts a fling on the owner's scroll logic, tagging the velocity with 1 when the orientation is
 * horizontal and 2 otherwise.
 */
package app.dispatch

import units.VelocityFling

suspend fun animateFlingContinuation(draggableOwner: DraggableOwner, velocity: Long) {
    val scrollableState = draggableOwner.scrollLogic
    val orientation    = scrollableState.orientation
    val velocityFling  = if (orientation == Orientation.Horizontal) VelocityFling.copyWithDefaults(velocity, 0f, 0f, 1) else VelocityFling.copyWithDefaults(velocity, 0f, 0f, 2)
    val block          = PerformFlingBlock(scrollableState, null)
    val flinger        = scrollableState.overscroll
    // Overscroll wraps the fling only when the state can still move forward or backward; otherwise
    // the block runs on the fling directly.
    if (flinger != null && (scrollableState.state.canScrollForward() || scrollableState.state.canScrollBackward())) flinger.applyToFling(velocityFling, block) else block.invoke(velocityFling)
}
