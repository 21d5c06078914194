/*
 * Packs x and y into one offset and hands it, with the owner's scroll logic, to a_2.a.
 */
package app.dispatch

import geometry.Offsets

suspend fun flingByVelocityContinuation(draggableOwner: DraggableOwner, x: Float, y: Float) {
    androidx.compose.foundation.gestures.a_2.a(draggableOwner.scrollLogic, Offsets.pack(x, y))
}
