/*
 * Routes a view's attach and detach callbacks to one of several targets chosen by kind, casting
 * target to the type that kind expects. Kinds 0 and 4 register listeners on attach and undo them
 * on detach. Kinds 1, 2, 3 and the fallback unregister this listener themselves, while kinds 0, 4
 * and 5 stay registered for later attach cycles.
 */
package ui.listeners

import android.view.View
import app.jobs.SearchJob
import accessibility.TouchExplorationListener
import io.sentry.android.core.internal.util.FirstDrawDoneListener
import popup.GlobalLayoutTracker
import popup.LayoutObserver
import sequence.SequenceFactory
import tv.focus.LocalRepository
import tv.focus.ViewParentGetter
import highlight.AccessibilityBridge
import highlight.FocusHighlightView

/**
 * kind must match target's type: 0 AccessibilityView, 1 FirstDrawDoneListener, 2
 * GlobalLayoutTracker, 3 LayoutObserver, 4 AccessibilityBridge, 5 FocusHighlightView, and any
 * other value SearchJob. A mismatch fails with ClassCastException.
 */
class AttachStateListener(
    val target: Any,
    val kind: Int
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        val source = target
        val mode = kind
        
        when (mode) {
            0 -> {
                val accessibilityView = source as AccessibilityView
                accessibilityView.touchExplorationStateListener?.let { listener ->
                    accessibilityView.accessibilityManager?.let { accessibilityManager ->
                        val views = LocalRepository.views
                        // Registers only while the view is attached. Nothing happens if either the
                        // listener or the manager is null.
                        if (accessibilityView.isAttachedToWindow) {
                            accessibilityManager.addTouchExplorationStateChangeListener(TouchExplorationListener(listener))
                        }
                    }
                }
            }
            1 -> {
                val drawListener = source as FirstDrawDoneListener
                // Registering on the attached view's observer and then dropping this listener
                // makes the draw hook a one-time setup.
                view.getViewTreeObserver().addOnDrawListener(drawListener)
                view.removeOnAttachStateChangeListener(this)
            }
            4 -> {
                val bridge = source as AccessibilityBridge
                val accessibilityManager = bridge.accessibilityManager
                accessibilityManager.addAccessibilityStateChangeListener(bridge.accessibilityStateListener)
                accessibilityManager.addTouchExplorationStateChangeListener(bridge.touchExplorationListener)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        val source = target
        val mode = kind
        
        when (mode) {
            0 -> {
                val accessibilityView = source as AccessibilityView
                // Skipped when the listener or the manager is null.
                accessibilityView.touchExplorationStateListener?.let { listener ->
                    accessibilityView.accessibilityManager?.removeTouchExplorationStateChangeListener(TouchExplorationListener(listener))
                }
            }
            1 -> view.removeOnAttachStateChangeListener(this)
            2 -> {
                val tracker = source as GlobalLayoutTracker
                val treeObserver = tracker.treeObserver
                if (treeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws on removal, so the view's
                    // current observer is stored and used instead.
                    if (!treeObserver.isAlive) {
                        tracker.treeObserver = view.getViewTreeObserver()
                    }
                    tracker.treeObserver!!.removeGlobalOnLayoutListener(tracker.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            3 -> {
                val observer = source as LayoutObserver
                val treeObserver = observer.treeObserver
                if (treeObserver != null) {
                    // Same handling as kind 2, for a LayoutObserver.
                    if (!treeObserver.isAlive) {
                        observer.treeObserver = view.getViewTreeObserver()
                    }
                    observer.treeObserver!!.removeGlobalOnLayoutListener(observer.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            4 -> {
                val bridge = source as AccessibilityBridge
                // Drops any queued pendingCallback so it cannot run after detach, then undoes both
                // registrations made on attach.
                bridge.handler.removeCallbacks(bridge.pendingCallback)
                val accessibilityManager = bridge.accessibilityManager
                accessibilityManager.removeAccessibilityStateChangeListener(bridge.accessibilityStateListener)
                accessibilityManager.removeTouchExplorationStateChangeListener(bridge.touchExplorationListener)
            }
            5 -> {
                val highlightView = source as FocusHighlightView
                // Tests each element of the sequence built from the parent with GET_PARENT for a
                // View whose tag under that id is true. A missing or non-Boolean tag counts as
                // false.
                val hasFocusWithTag = SequenceFactory.generate(highlightView.getParent(), ViewParentGetter.GET_PARENT).any { parent ->
                    parent is View && (parent.getTag(2131427841) as? Boolean ?: false)
                }
                
                // Only when no such element is found is the composition disposed and cleared,
                // followed by a request for a new layout pass.
                if (!hasFocusWithTag) {
                    highlightView.composition?.dispose()
                    highlightView.composition = null
                    highlightView.requestLayout()
                }
            }
            else -> {
                // Fallback for every other kind: detaching unregisters this listener and cancels
                // the job.
                view.removeOnAttachStateChangeListener(this)
                val job = source as SearchJob
                job.cancel(null)
            }
        }
    }
}
