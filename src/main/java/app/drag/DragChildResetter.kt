/*
 * Visits drag target nodes during a traversal, clearing the stored child of each attached node and
 * skipping the whole subtree under any detached node.
 */
package app.drag

import app.node.TraversalControl
import kotlin.jvm.internal.Lambda

class DragChildResetter(arity: Int) : Lambda<TraversalControl>(arity), Function1<DragTargetNode, TraversalControl> {
    override fun invoke(currentNode: DragTargetNode): TraversalControl {
        return if (!currentNode.node.isAttached) {
            TraversalControl.SkipSubtreeAndContinueTraversal
        } else {
            currentNode.child = null
            TraversalControl.ContinueTraversal
        }
    }
}
