/*
 * Bundles seven one-argument callbacks into one class, each reading up to three captured values
 * cast to the types its branch needs. Branch 0 checks that a scroll step was consumed and cancels
 * a job if not; 1 clips a target along a shape spec; 2 turns a mutation outcome into notices or
 * error reports; 3 finds a drag target under the event point during traversal; 4 filters focus
 * search; 5 delivers a loaded or fallback icon; any other kind paints boxes over view nodes.
 * Callers must pass captures in the order and types their kind expects, or a cast fails at run
 * time.
 */
package app.dispatch

import actions.ActionContext
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.DragEvent
import app.icons.IconLoader
import apps.AppIcon
import apps.AppModel
import apps.AppMutationResult
import app.drag.DragTargetNode
import drawing.ClipShape
import drawing.ClipTarget
import errors.MutationFailedException
import events.AppRequest
import events.ProgressNotice
import events.SuccessNotice
import focusnodes.FocusNode
import geometry.Offsets
import hittest.DragHitTest
import iconresult.IconResult
import iconstate.IconLoadState
import input.EventHolder
import io.sentry.android.replay.p_2
import io.sentry.android.replay.viewhierarchy.b_2
import io.sentry.android.replay.viewhierarchy.c_2
import io.sentry.android.replay.viewhierarchy.d_2
import jobs.CancellableJob
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import loading.IconRequest
import measure.Dimensions
import nodes.NodeScope
import nodes.NodeUtils
import nodes.TraversableNode
import nodes.TraversalAction
import outcome.Outcome
import outcome.OutcomeFailure
import platform.DragDropManager
import platform.OwnerView
import res.DrawableResources
import shapes.ShapeSpec
import status.ErrorReporter
import util.ListUtils

// Several one-argument callbacks share this class; [kind] selects which one runs.
class CallbackLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind to 4, the focus-search branch, storing the start node, the search object and the
     * predicate as first, second and third.
     */
    constructor(
        focusNode: FocusNode,
        focusSearch: androidx.compose.ui.focus.a_2,
        predicate: Function1<*, *>
    ) : this(focusNode, focusSearch, predicate, 4)

    /**
     * The argument and captures are cast per branch, so a kind paired with the wrong captures
     * throws ClassCastException instead of returning a result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val third = this.third
        val second = this.second
        val first = this.first
        when (kind) {
            0 -> {
                val floatValue = (o as Number).toFloat()
                val animatedNode = first as AnimatedScrollNode
                // The sign is 1 when reverseDirection is set and -1 otherwise; it is applied
                // before scrolling and again to the consumed amount, so both values are compared
                // in the caller's units.
                val sign = if (animatedNode.reverseDirection) 1.0f else -1.0f
                val scaled = sign * floatValue
                val logic = animatedNode.scrollLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(scaled))
                val scopeLogic = (third as LogicScrollScope).logic
                // The offset is scrolled through the scope's logic toward its target with mode 1,
                // then converted back to a float.
                val consumed = logic.toFloat(
                    logic.reverseOffsetIfNeeded(ScrollLogic.scrollWithDefaults(scopeLogic, scopeLogic.target, offset, 1))
                ) * sign
                // Example: asked for 10f but only 4f consumed, so |4| < |10| and the job in second
                // is cancelled with a message naming both numbers.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        floatValue + ")"
                    val job = second as CancellableJob
                    val e = CancellationException(message)
                    e.initCause(null)
                    job.cancel(e)
                }
                return Unit
            }
            1 -> {
                val target = o as ClipTarget
                val animValue = first as ShapeSpec
                val flipped = animValue.flipped
                val scope = third as NodeScope
                val clipShape = second as ClipShape
                // The flipped flag chooses the mirrored clip; start and end are first converted to
                // pixels through the node scope.
                if (flipped) {
                    ClipTarget.clipFlipped(target, clipShape, Dimensions.toPx(scope, animValue.start), Dimensions.toPx(scope, animValue.end))
                } else {
                    ClipTarget.clipStraight(target, clipShape, Dimensions.toPx(scope, animValue.start), Dimensions.toPx(scope, animValue.end))
                }
                return Unit
            }
            2 -> {
                val result = (o as Outcome).value
                val request = third as AppRequest
                val action = second as ActionContext
                // A success value is checked against OK, and any other status is reported as a
                // MutationFailedException; a failure skips this block.
                if (result !is OutcomeFailure) {
                    val status = result as AppMutationResult
                    if (status == AppMutationResult.OK) {
                        // On OK a success notice with the request id is posted first, then a
                        // progress notice with false.
                        val notification2 = SuccessNotice(request.id)
                        val sink = action.sink
                        sink.post(notification2)
                        sink.post(ProgressNotice(false))
                    } else {
                        ErrorReporter.report(MutationFailedException(status), action)
                    }
                }
                // A failure's exception is reported here; the report happens only when exceptionOf
                // returns non-null.
                val error = Outcome.exceptionOf(result)
                if (error != null) {
                    ErrorReporter.report(error, action)
                }
                return Unit
            }
            3 -> {
                val node = o as TraversableNode
                val target = node as DragTargetNode
                // The manager comes from the owner of the node in second, and only nodes in its
                // interested set are hit-tested.
                val manager = (NodeUtils.requireOwner(second as DragTargetNode) as OwnerView).dragAndDropManager as DragDropManager
                if (manager.interestedNodes.contains(target)) {
                    val event = (third as EventHolder).event as DragEvent
                    // The event's x and y are packed into one offset; on a hit the node goes into
                    // the ref in first and traversal stops, so the ref holds the first match.
                    if (DragHitTest.contains(target, Offsets.pack(event.x, event.y))) {
                        (first as Ref.ObjectRef<Any?>).element = node
                        return TraversalAction.CancelTraversal
                    }
                }
                return TraversalAction.ContinueTraversal
            }
            4 -> {
                val focusRequester = o as FocusNode
                // The start node yields false, reaching the search's field d throws, and every
                // other node is judged by the predicate.
                if (focusRequester == first as FocusNode) return false
                if (focusRequester == (second as androidx.compose.ui.focus.a_2).d) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                return (third as Function1<FocusNode, Boolean>).invoke(focusRequester)
            }
            5 -> {
                val drawable = o as Drawable?
                val request = first as IconRequest
                val model = second as AppModel
                val iconPack = request.state as IconLoadState
                val callback = request.callback as Function1<Any?, Any?>
                // Either way the callback gets an IconResult marked true and loading is cleared; a
                // null drawable is replaced by a bundled drawable and the icon's last flag is set
                // to true.
                if (drawable != null) {
                    val icon = AppIcon(model.key, model.label, drawable, false)
                    callback.invoke(IconResult(icon, true))
                    iconPack.loading = false
                } else {
                    val context = (third as IconLoader).context
                    // The !! throws NullPointerException if the resource load returns null.
                    val bundle = DrawableResources.load(context.resources, 2131231528, context.theme)!!
                    callback.invoke(IconResult(AppIcon(model.key, model.label, bundle, true), true))
                    iconPack.loading = false
                }
                return Unit
            }
            else -> {
                val node = o as d_2
                // Only nodes with d set and positive a and b are painted; a node whose e is null
                // returns false, and every other node returns true.
                if (node.d && node.a > 0 && node.b > 0) {
                    val bounds = node.e ?: return false
                    val recorder = first as p_2
                    val pair: Pair<List<*>, Int>
                    // For b_2 nodes the bounds are mapped through matrix k, rounded, and the
                    // bitmap region is drawn into a 1x1 rect on canvas j before pixel (0,0) of i
                    // is read as the fill color.
                    if (node is b_2) {
                        val list = ListUtils.singletonOf(bounds)
                        val rect = Rect(bounds)
                        val mapped = RectF(rect)
                        recorder.k.mapRect(mapped)
                        mapped.round(rect)
                        val canvas = recorder.j
                        val pixelRect = Rect(0, 0, 1, 1)
                        canvas.drawBitmap(second as Bitmap, rect, pixelRect, null)
                        val color = recorder.i.getPixel(0, 0)
                        pair = Pair(list, color)
                    } else if (node is c_2) {
                        val layout = node.g
                        val list: List<*>
                        if (layout == null) {
                            list = ListUtils.singletonOf(bounds)
                        } else {
                            val lineRects = ArrayList<Rect>()
                            val lineCount = layout.lineCount
                            // Each text line gets its own rect, spanning from the x of its first
                            // character to the computed end.
                            for (line in 0 until lineCount) {
                                val start = layout.getPrimaryHorizontal(layout.getLineStart(line)).toInt()
                                val ellipsisCount = layout.getEllipsisCount(line)
                                // With ellipsis the index backs off by the ellipsis count and
                                // steps one forward; for example, a visible end of 20 with 3
                                // ellipsized characters reads the x at index 18.
                                var end = layout.getPrimaryHorizontal(
                                    layout.getLineVisibleEnd(line) - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)
                                ).toInt()
                                // An end of 0 on a line with visible characters falls back to one
                                // pixel past the x of the last visible character.
                                if (end == 0 && layout.getLineVisibleEnd(line) > 0) {
                                    end = layout.getPrimaryHorizontal(layout.getLineVisibleEnd(line) - 1).toInt() + 1
                                }
                                val lineTop = layout.getLineTop(line)
                                val lineBottom = layout.getLineBottom(line)
                                val rect = Rect()
                                // Rects are offset by the bounds origin plus the node's i and j;
                                // the width is end minus start, and the height runs from the
                                // line's top to its bottom.
                                rect.left = bounds.left + node.i + start
                                rect.right = end - start + rect.left
                                rect.top = bounds.top + node.j + lineTop
                                rect.bottom = lineBottom - lineTop + rect.top
                                lineRects.add(rect)
                            }
                            list = lineRects
                        }
                        val textColor = node.h
                        // A null h falls back to the same fixed color used for nodes of other
                        // kinds.
                        val color = textColor ?: -16777216
                        pair = Pair(list, color)
                    } else {
                        val list = ListUtils.singletonOf(bounds)
                        val color = -16777216
                        pair = Pair(list, color)
                    }
                    val rects = pair.first as List<Rect>
                    val color = pair.second
                    // Paint h takes the chosen color, and each rect is drawn on the canvas in
                    // third with corner radii of 10.
                    recorder.h.setColor(color)
                    for (rect in rects) {
                        val rounded = RectF(rect)
                        val paint = recorder.h
                        (third as Canvas).drawRoundRect(rounded, 10.0f, 10.0f, paint)
                    }
                }
                return true
            }
        }
    }
}
