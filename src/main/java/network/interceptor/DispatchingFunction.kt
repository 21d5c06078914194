/*
 * Runs one of many unrelated one-argument callbacks, picked by caseId, each casting captured and
 * p1 to the types that case needs, so a wrong pairing throws ClassCastException. The cases turn
 * transport errors and binding status responses into results, cancel pending work, render
 * collection elements without self-recursion, push solver offsets through a node chain, and draw,
 * scroll or release stored files. Only EffectFlags.scheduled and FileStore.activeFiles are shared
 * beyond one instance's captured value.
 */
package network.interceptor

import android.content.res.Configuration
import android.net.Uri
import android.os.CancellationSignal
import app.adapters.FloatUtils
import app.adapters.RedirectHandler
import app.binding.BindingStep
import app.cast.CastResultTask
import app.dispatch.DrawBlock
import app.effects.DrawHost
import app.effects.EffectFlags
import app.effects.EffectHandle
import app.effects.EffectTarget
import app.events.Emitter
import app.format.describe
import app.graphics.Surface
import app.graphics.layer.Layer
import app.graphics.paint.PaintScope
import app.holder.ContinuationHolder
import app.items.Item
import app.layout.Edge
import app.layout.Graph
import app.layout.Segment
import app.lifecycle.ReadinessHolder
import app.observable.ObservableList
import app.outcome.accept
import app.outcome.failure
import app.readiness.ReadyState
import app.scroll.ScrollState
import app.session.CastBinding
import app.state.ConfigState
import app.state.EffectScope
import app.storage.FailedState
import app.storage.FileStore
import app.structures.BaseCollection
import app.structures.BaseMap
import app.support2.MultiTypeHolder
import app.ui.PaywallFlow
import app.util.collections.Collector
import com.google.android.gms.cast.tv.internal.q_2
import java.net.URI
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import promise.PromiseException
import promise.RedirectTarget
import promise.Responses
import solver.Propagator
import solver.State

// Several unrelated one-argument callbacks in one class; caseId selects the callback.
class DispatchingFunction(val captured: Any?, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(caseId) {
            0 -> {
                // The error becomes a BindingException of kind 3, trigger 1 and no status code,
                // and the mapper held in the holder's tertiary slot decides the returned result.
                val error = p1 as PromiseException
                val text = "Transport failure: ${error.message}"
                val exception = BindingException(3, 1, null, text)
                Responses.unwrap(((captured as MultiTypeHolder).tertiary as ErrorMapper).map(exception))
            }
            1 -> {
                // The error may be null. The holder is cleared afterwards, so a repeated call
                // finds no continuation and cancels nothing.
                val error = p1 as Throwable?
                val holder = captured as ContinuationHolder
                val continuation = holder.continuation
                if (continuation != null) {
                    continuation.cancel(error)
                }
                holder.continuation = null
                Unit
            }
            2 -> {
                val response = p1 as BindingStatusResponse
                val flow = captured as PaywallFlow
                val outcome = response.outcome
                val status = response.status
                // Only "success" and "wait_for_notification" are handled. Any other status,
                // including null, fails with code 2.
                if (status == "success") {
                    accept(BindingStep.DONE)
                } else if (status == "wait_for_notification") {
                    val handler = flow.handler as RedirectHandler
                    val redirectUrl = response.redirectUrl
                    try {
                        // A 3DS redirect url in the response is handed on only once.
                        if (redirectUrl != null && !flow.redirectStarted) {
                            flow.redirectStarted = true
                            // URI parsing rejects malformed text and any throw yields a null
                            // target, which fails this response with code 3.
                            val target = try {
                                val parsed = URI(redirectUrl).toString()
                                val uri = Uri.parse(parsed)
                                val redirectTarget = RedirectTarget()
                                redirectTarget.uri = uri
                                redirectTarget
                            } catch (e: Throwable) {
                                null
                            }
                            if (target == null) {
                                return failure(
                                    BindingStatusException(
                                        "Invalid redirectUrl \"$redirectUrl\" in response: ${response.describe()}",
                                        3,
                                    )
                                )
                            }
                            handler.onRedirect(target)
                        }
                        val succeeded = outcome == "success"
                        // The completed flag sends at most one result, and only for outcome
                        // "success" or "failed". For example, "failed" sets succeeded to false and
                        // the task carries false, while a null outcome skips this and still
                        // returns RETRY.
                        if (!flow.completed && (succeeded || outcome == "failed")) {
                            flow.completed = true
                            // A CastResultTask is handed to the binding's receiver only while the
                            // owner's state is not ready.
                            if (!((handler.owner as ReadinessHolder).state as ReadyState).isReady()) {
                                val binding = handler.binding as CastBinding
                                val resultRef = binding.resultRef as Ref.ObjectRef<*>
                                (binding.receiver as q_2).D(CastResultTask(resultRef, succeeded))
                            }
                        }
                        return accept(BindingStep.RETRY)
                    } catch (e: RuntimeException) {
                        // A PromiseException contributes its message. Other exceptions use
                        // toString, which includes the class name.
                        val message = if (e is PromiseException) e.message else e.toString()
                        failure(
                            BindingStatusException(
                                "Failed to handle 3ds challenge for response: ${response.describe()}, error: \"$message\"",
                                4,
                            )
                        )
                    }
                } else {
                    failure(BindingStatusException("Undefined binding payment status: ${response.describe()}", 2))
                }
            }
            3 -> {
                val graph = p1 as Graph
                val segments = captured as ArrayList<*>
                val size = segments.size
                // Segments are linked in list order with both extra arguments zero, and an empty
                // list leaves the graph untouched.
                for (index in 0 until size) {
                    Graph.link(graph, segments[index] as Segment, 0, 0)
                }
                Unit
            }
            4 -> {
                // Identity comparison lets a collection that contains itself print "(this
                // Collection)" instead of recursing, and a null element prints "null".
                if (p1 === (captured as BaseCollection)) "(this Collection)" else p1.toString()
            }
            5 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = captured as BaseMap
                val builder = StringBuilder()
                val key = entry.key
                // Builds "key=value", replacing either side that is the map itself. An entry ("a",
                // map) renders as "a=(this Map)".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            6 -> {
                val state = p1 as State
                // Invalid states are skipped entirely.
                if (state.isValid()) {
                    // A dirty alignment is flushed first so the offsets read below are current.
                    if (state.alignment().dirty) {
                        state.flush()
                    }
                    val iterator = state.alignment().offsets.entries.iterator()
                    val propagator = captured as Propagator
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        Propagator.apply(propagator, entry.key as Edge, (entry.value as Number).toInt(), state.node())
                    }
                    // Walks forward from the node after this state's node until reaching the
                    // propagator owner's node, applying each line's stored offset. A null next
                    // before that point throws.
                    var node = state.node().next!!
                    while (node != (propagator.owner as State).node()) {
                        for (edge in propagator.linesOf(node).keys) {
                            Propagator.apply(propagator, edge as Edge, propagator.offsetOf(node, edge), node)
                        }
                        node = node.next!!
                    }
                }
                Unit
            }
            7 -> {
                val item = p1 as Item
                (captured as Collector).add(item)
                // Always reports true after adding.
                true
            }
            8 -> if (p1 === (captured as ObservableList)) "(this)" else p1.toString()
            9 -> {
                val configuration = p1 as Configuration
                // The Configuration copy constructor means later changes to the passed object do
                // not alter the stored value.
                val copy = Configuration(configuration)
                (captured as ConfigState).value = copy
                Unit
            }
            10 -> {
                // The scope is only type-checked, and every call creates a new EffectHandle over
                // the captured target.
                p1 as EffectScope?
                EffectHandle(captured as EffectTarget)
            }
            11 -> {
                // Only the call that flips the shared flag from false to true emits, so concurrent
                // calls emit once.
                if (EffectFlags.scheduled.compareAndSet(false, true)) {
                    (captured as Emitter).emit(Unit)
                }
                Unit
            }
            12 -> {
                val scope = p1 as PaintScope
                val surface = scope.context().canvas()
                val drawBlock = (captured as DrawHost).drawBlock
                // With no draw block set, nothing is drawn.
                if (drawBlock != null) {
                    drawBlock.invoke(surface, scope.context().layer as Layer)
                }
                Unit
            }
            13 -> {
                val surface = p1 as Surface
                (captured as DrawBlock).invoke(surface, null)
                Unit
            }
            14 -> {
                val error = p1 as Throwable?
                if (error != null) {
                    // A non-null error is published as a FailedState before cleanup.
                    val updates = (captured as FileStore).updates
                    updates.updateState(null, FailedState(error))
                }
                val lock = FileStore.LOCK
                val store = captured as FileStore
                // The path is removed whether or not there was an error, under the shared LOCK
                // because activeFiles is shared between stores.
                synchronized(lock) {
                    FileStore.activeFiles.remove(store.file().absolutePath)
                }
                Unit
            }
            15 -> {
                val delta = (p1 as Number).toFloat()
                val scrollState = captured as ScrollState
                // The stored fractional remainder is added back so sub-pixel deltas accumulate
                // across calls.
                val target = scrollState.position.current() + delta + scrollState.remainder
                val clamped = FloatUtils.fastCoerceIn(target, 0.0f, scrollState.maxValue.current().toFloat())
                val unclamped = target == clamped
                val position = scrollState.position
                val consumed = clamped - position.current()
                // The position moves by a whole number and the leftover fraction is kept. Example:
                // position 10, delta 2.4, remainder 0.3 and max 100 give target 12.7, consumed
                // 2.7, position 13, remainder -0.3, and a return of 2.4.
                val rounded = Math.round(consumed)
                position.update(position.current() + rounded)
                scrollState.remainder = consumed - rounded
                // When clamping occurred, only the consumed part is returned. Example: position
                // 98, delta 5 and max 100 return 2.
                if (!unclamped) consumed else delta
            }
            else -> {
                // A null error leaves the signal untouched.
                val error = p1 as Throwable?
                if (error != null) {
                    (captured as CancellationSignal).cancel()
                }
                Unit
            }
        }
    }
}
