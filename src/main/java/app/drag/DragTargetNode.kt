/*
 * Routes drag events down a chain of nested drop targets, where each node forwards to the one
 * child that currently holds the pointer. Start, enter and drop go straight to that child. Exit
 * also clears the stored child. Move decides which child should hold the pointer now, sends it
 * entered and moved, sends the old one exited, and stores the new one.
 */
package app.drag

import android.view.DragEvent
import app.dispatch.CallbackLambda
import app.events.DragEventInfo
import app.geometry.TextRangeMath
import app.modifier.DragNodeBase
import app.node.DragSourceMarker
import app.node.DropTargetMarker
import app.node.NodeTraversal
import app.util.ListingUtils
import kotlin.jvm.internal.Ref

class DragTargetNode : DragNodeBase(), DropTargetMarker, DragSourceMarker {
    var child: DragTargetNode? = null

    override fun clearChildren() {
        child = null
    }

    fun dispatchStarted(event: DragEventInfo): Boolean {
        return child?.dispatchStarted(event) ?: false
    }

    fun dispatchEntered(event: DragEventInfo) {
        child?.dispatchEntered(event)
    }

    fun dispatchExited(event: DragEventInfo) {
        child?.dispatchExited(event)
        child = null
    }

    fun dispatchMoved(event: DragEventInfo) {
        val targetChild = child
        // Keep the current child while the pointer stays inside it, otherwise search the descendants.
        val potentialNewTarget = if (targetChild != null) {
            val e = event.dragEvent as DragEvent
            val pointerInWindowCoordinates = ListingUtils.offsetOf(e.x, e.y)
            if (TextRangeMath.contains(targetChild, pointerInWindowCoordinates)) {
                targetChild
            } else {
                null
            }
        } else {
            null
        }
        val realNewTarget = potentialNewTarget ?: run {
            var newTarget: DropTargetMarker? = null
            if (node.isAttached) {
                val results = Ref.ObjectRef<DropTargetMarker>()
                // Only an attached node searches its descendants. Whatever the traversal callback
                // leaves in results becomes the new target, and a detached node or an empty result
                // gives null.
                NodeTraversal.traverseDescendants(this, CallbackLambda(results, this, event, 3))
                newTarget = results.element
            }
            newTarget as DragTargetNode?
        }
        // The branches cover four cases: a first target is entered then moved, a lost target is
        // exited, a swapped target enters the new one before exiting the old one, and an unchanged
        // target is only moved.
        if (realNewTarget != null && targetChild == null) {
            realNewTarget.dispatchEntered(event)
            realNewTarget.dispatchMoved(event)
        } else if (realNewTarget == null && targetChild != null) {
            targetChild.dispatchExited(event)
        } else if (realNewTarget != targetChild) {
            realNewTarget?.let {
                it.dispatchEntered(event)
                it.dispatchMoved(event)
            }
            targetChild?.dispatchExited(event)
        } else {
            realNewTarget?.dispatchMoved(event)
        }
        child = realNewTarget
    }

    fun dispatchDrop(event: DragEventInfo) {
        child?.dispatchDrop(event)
    }

    override val nodeType: Any
        get() = ParcelCreator
}
