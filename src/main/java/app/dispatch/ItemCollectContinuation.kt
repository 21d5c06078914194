/*
 * Invokes the block once with a ScrollDelta built from this scope, 1 and the scrollable.
 */
package app.dispatch

suspend fun LogicScrollScope.itemCollectContinuation(block: ScrollDeltaBlock, scrollable: ScrollLogic) {
    block.invoke(ScrollDelta(this, 1, scrollable))
}
