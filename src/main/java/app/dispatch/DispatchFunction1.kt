/*
 * Supplies one Function1 for many call sites: invoke switches on caseId, casts captured to that
 * case's state and casts the argument to that case's input. The cases cover HTTP calls, span and
 * replay updates, copying layer properties, resizing views, tree traversal, snapshot creation and
 * read recording, calling a list of callbacks, shutting down a recomposer, font resolution,
 * completing tasks and dispatching scrolls. Any caseId that is not listed falls through to path
 * forwarding. If caseId and captured's type do not match, a ClassCastException is thrown.
 */
package app.dispatch

import android.view.View
import android.view.ViewGroup

import api.ApiConfig
import api.ApiExecutor
import api.ApiRequest
import api.PendingCall
import api.ResponseParser
import bridge.ApiClient
import bridge.ClientHolder
import app.callback.ResultCallback
import collection.ValueTokenMap
import com.yandex.pay.core.ui.views.CardNumberInput
import editing.EditOptions
import editing.EditSession
import errors.FailureInfo
import events.FailureEvent
import files.PathForwarder
import flows.EventSource
import fonts.FontRequest
import fonts.FontResolver
import futures.ListenableTask
import geometry.PackedOffset
import graphics.CompositingModes
import graphics.LayerProperties
import graphics.LayerSpec
import graphics.TransformOrigins
import items.ItemSource
import layout.Coordinates
import node.TraversalAction
import payments.PaymentResult
import requests.RequestFactoryLambda
import results.ResultWrapper
import runtime.DriverState
import runtime.FrameScheduler
import runtime.PendingFrame
import runtime.RecompositionDriver
import runtime.TrackedComposition
import semantics.LabelElement
import semantics.PropertyReceiver
import semantics.PropertySetters
import state.ChildSnapshot
import state.SnapshotParent
import state.Snapshots
import state.StateObserver
import tasks.PendingTask
import traversal.TraversalKey
import tree.TreeNode
import views.ViewCompatState
import views.ViewHelpers

import io.sentry.J1_2
import io.sentry.P_2
import io.sentry.android.replay.ReplayIntegration

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.Path

// One Function1 shared by many call sites; caseId picks the body and captured holds its state.
@Suppress("UNCHECKED_CAST")
class DispatchFunction1(@JvmField val captured: Any?, @JvmField val caseId: Int) : Function1<Any?, Any?> {

  /**
   * key and node are ignored. found becomes captured for case 15, so the traversal writes into it.
   */
  constructor(key: TraversalKey, node: TreeNode, found: kotlin.jvm.internal.v_2) : this(found, 15)

  /**
   * Creates a child snapshot of the given parent. captured is passed on as its observer.
   */
  private fun newChildSnapshot(value: Any?): Any? {
    val parent = value as SnapshotParent
    // The id is taken under the global lock so that concurrent creations never share one. Example:
    // nextId 7 gives this child 7 and leaves 8.
    val id = synchronized(Snapshots.lock) {
      Snapshots.nextId++
    }
    val observer = captured as Function1<Any?, Any?>
    return ChildSnapshot(id, parent, observer)
  }

  /**
   * Records a read of value against the observer's current scope and token.
   */
  private fun recordRead(value: Any?): Any? {
    val observer = captured as StateObserver
    synchronized(observer.lock) {
      // A missing current scope or owner throws NullPointerException here.
      val scope = observer.currentScope!!
      val owner = scope.owner!!
      val token = scope.currentToken
      var values = scope.recordedValues
      // The per-owner map is created lazily on the first read and is also registered in
      // valuesByOwner, so later reads find it in both places.
      if (values == null) {
        values = ValueTokenMap()
        scope.recordedValues = values
        scope.valuesByOwner.put(owner, values)
      }
      scope.record(value, token, owner, values)
    }
    return Unit
  }

  override fun invoke(value: Any?): Any? =
    when (caseId) {
      28 -> {
        val request = value as ApiRequest
        (captured as ApiExecutor).execute(request)
      }
      // Builds the request through RequestFactoryLambda and enqueues it asynchronously with a
      // callback that wraps pending.
      27 -> {
        val updatedRequest = value as ApiRequest
        val client = (captured as ClientHolder).client as ApiClient
        val requestFactory = RequestFactoryLambda(client, 12, updatedRequest)
        val parser = (client.config as ApiConfig).parser as ResponseParser
        val pending = PendingCall(parser)
        val request = requestFactory.invoke() as Request
        (client.httpClient as OkHttpClient).newCall(request).enqueue(ResultCallback(pending))
        // Returns pending.result right after enqueueing, without waiting for the response.
        pending.result
      }
      26 -> captured as Unit
      25 -> {
        val p0 = value as Number
        (captured as io.sentry.protocol.p_2).d = p0.toLong()
        Unit
      }
      24 -> {
        val p0 = value as Number
        (captured as io.sentry.protocol.n_2).h = p0.toLong()
        Unit
      }
      23 -> {
        val span = value as P_2
        val response = captured as Response
        span.o(response.code, "http.response.status_code")
        if (span.b() == null) {
          span.a(J1_2.fromHttpStatusCode(response.code))
        }
        Unit
      }
      22 -> {
        val span = value as P_2
        val proxies = captured as List<*>
        // An empty proxy list adds nothing to the span.
        if (proxies.isNotEmpty()) {
          span.o(proxies.joinToString(transform = io.sentry.okhttp.d_2.g as (Any?) -> CharSequence), "proxies")
        }
        Unit
      }
      21 -> {
        val views = value as ArrayList<View>
        val roots = (captured as io.sentry.android.replay.n_2).b
        roots.addAll(views)
        // Returns the same root list, now extended with the new views.
        roots
      }
      20 -> {
        val newTimestamp = value as Date
        val integration = captured as ReplayIntegration
        val strategy = integration.j
        if (strategy != null) {
          val nextSegment = (strategy as io.sentry.android.replay.capture.f_2).i() + 1
          strategy.n(nextSegment)
        }
        // integration.j is read again after the first call, and each use is null-checked on its
        // own.
        val current = integration.j
        if (current != null) {
          (current as io.sentry.android.replay.capture.f_2).p(newTimestamp)
        }
        Unit
      }
      19 -> {
        val options = value as EditOptions
        val session = captured as EditSession
        // The options are applied before the listener is called, so the listener sees the session
        // already updated.
        session.applyOptions(options)
        val listener = session.optionsListener
        if (listener != null) {
          (listener as Function1<Any?, Any?>).invoke(options)
        }
        Unit
      }
      18 -> {
        // Copies spec onto props. Each property whose value differs sets its own bit in
        // changedFlags, and equal values leave the flags unchanged. Example: if only alpha
        // differs, changedFlags gains 4.
        val props = value as LayerProperties
        val spec = captured as LayerSpec
        val scaleX = spec.scaleX
        if (props.scaleX != scaleX) {
          props.changedFlags = props.changedFlags or 1
          props.scaleX = scaleX
        }
        val scaleY = spec.scaleY
        if (props.scaleY != scaleY) {
          props.changedFlags = props.changedFlags or 2
          props.scaleY = scaleY
        }
        val alpha = spec.alpha
        if (props.alpha != alpha) {
          props.changedFlags = props.changedFlags or 4
          props.alpha = alpha
        }
        val translationX = spec.translationX
        if (props.translationX != translationX) {
          props.changedFlags = props.changedFlags or 8
          props.translationX = translationX
        }
        val translationY = spec.translationY
        if (props.translationY != translationY) {
          props.changedFlags = props.changedFlags or 0x10
          props.translationY = translationY
        }
        // Elevation, shape and shadow colours are passed to setters unconditionally, and those
        // setters handle any change detection.
        props.setShadowElevation(spec.shadowElevation)
        val rotationX = spec.rotationX
        if (props.rotationX != rotationX) {
          props.changedFlags = props.changedFlags or 0x100
          props.rotationX = rotationX
        }
        val rotationY = spec.rotationY
        if (props.rotationY != rotationY) {
          props.changedFlags = props.changedFlags or 0x200
          props.rotationY = rotationY
        }
        val rotationZ = spec.rotationZ
        if (props.rotationZ != rotationZ) {
          props.changedFlags = props.changedFlags or 0x400
          props.rotationZ = rotationZ
        }
        val cameraDistance = spec.cameraDistance
        if (props.cameraDistance != cameraDistance) {
          props.changedFlags = props.changedFlags or 0x800
          props.cameraDistance = cameraDistance
        }
        val transformOrigin = spec.transformOrigin
        val previousOrigin = props.transformOrigin
        TransformOrigins.center
        if (previousOrigin != transformOrigin) {
          props.changedFlags = props.changedFlags or 0x1000
          props.transformOrigin = transformOrigin
        }
        props.setShape(spec.shape)
        val clip = spec.clip
        if (props.clip != clip) {
          props.changedFlags = props.changedFlags or 0x4000
          props.clip = clip
        }
        val renderEffect: Any? = null
        if (renderEffect != null) {
          props.changedFlags = props.changedFlags or 0x20000
        }
        props.setAmbientShadowColor(spec.ambientShadowColor)
        props.setSpotShadowColor(spec.spotShadowColor)
        val compositingStrategy = spec.compositingStrategy
        if (!CompositingModes.same(props.compositingStrategy, compositingStrategy)) {
          props.changedFlags = props.changedFlags or 0x8000
          props.compositingStrategy = compositingStrategy
        }
        Unit
      }
      17 -> {
        val width = (value as Number).toInt()
        val input: View = captured as CardNumberInput
        val layoutParams = input.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = width
        // Assigning layoutParams back is what makes the view lay out again with the new width.
        // Changing the field alone does not.
        input.layoutParams = layoutParams
        Unit
      }
      16 -> {
        val entry = value as Map.Entry<*, *>
        val views = captured as Collection<Any?>
        val view = entry.value as View
        ViewCompatState.tags
        (views as Iterable<Any?>).contains(ViewHelpers.transitionNameOf(view))
      }
      15 -> {
        val node = value as TreeNode
        val action: TraversalAction
        // Detached nodes cut off their whole subtree. Each attached node overwrites found.a, so
        // found.a ends up holding the last attached node visited.
        if (!node.isAttached) {
          action = TraversalAction.SkipSubtreeAndContinueTraversal
        } else {
          val found = captured as kotlin.jvm.internal.v_2
          found.a = node
          action = TraversalAction.ContinueTraversal
        }
        action
      }
      14 -> {
        val p0 = value as Number
        (captured as ItemSource).keyFor(p0.toInt())
      }
      13 -> (captured as Function0<*>).invoke()
      12 -> recordRead(value)
      11 -> newChildSnapshot(value)
      10 -> {
        val callbacks = captured as List<*>
        val size = callbacks.size
        // Callbacks run in list order, and each gets the same value.
        for (i in 0 until size) {
          (callbacks[i] as Function1<Any?, Any?>).invoke(value)
        }
        Unit
      }
      9 -> {
        value as Throwable?
        (captured as ListenableTask).cancel(false)
        Unit
      }
      8 -> {
        (captured as TrackedComposition).recordReadOf(value)
        Unit
      }
      7 -> {
        val cause = value as Throwable?
        val shutdown = CancellationException("Recomposer effect job completed")
        shutdown.initCause(cause)
        val driver = captured as RecompositionDriver
        // Under stateLock, a running job is cancelled with the shutdown exception, whose cause is
        // the completion throwable. The work continuation is then cleared, and the final state is
        // left to the completion handler.
        synchronized(driver.stateLock) {
          val job = driver.runnerJob
          if (job != null) {
            driver.stateFlow.updateState(null, DriverState.ShuttingDown)
            RecompositionDriver.globalRunningState
            job.cancel(shutdown)
            driver.workContinuation = null
            job.invokeOnCompletion(CapturingLambda(driver, 9, cause))
          } else {
            // With no job running, shutdown finishes at once: closeCause is stored and the state
            // becomes ShutDown.
            driver.closeCause = shutdown
            driver.stateFlow.updateState(null, DriverState.ShutDown)
          }
        }
        Unit
      }
      6 -> {
        value as Throwable?
        FrameScheduler.choreographer.removeFrameCallback(captured as PendingFrame)
        Unit
      }
      5 -> {
        val request = value as FontRequest
        val weight = request.weight
        val synthesis = request.synthesis
        val cacheKey = request.cacheKey
        val style = request.style
        // Keeps weight, style, synthesis and cacheKey but drops the family, so the resolver falls
        // back to a family-less lookup.
        val withoutFamily = FontRequest(null, weight, style, synthesis, cacheKey)
        (captured as FontResolver).resolve(withoutFamily).value
      }
      4 -> {
        val result = value as PaymentResult
        (captured as PendingTask).complete(ResultWrapper(result))
        Unit
      }
      3 -> {
        value as Throwable
        (captured as EventSource).sink.emit(FailureEvent(FailureInfo()))
        Unit
      }
      2 -> {
        PropertySetters.applyLabel(value as PropertyReceiver, (captured as LabelElement).label)
        Unit
      }
      1 -> {
        val offset = (value as PackedOffset).packed
        val state = captured as ScrollingState
        // Scrolls by the offset using the state's own target and source, and returns the part that
        // was consumed.
        val consumed = ScrollingState.dispatchScroll(state, state.scrollTarget, offset, state.scrollSource)
        PackedOffset(consumed)
      }
      0 -> {
        (captured as ScrollableNode).focusState.coordinates = value as Coordinates
        Unit
      }
      else -> (captured as PathForwarder).onPathResult(value as Path, "listRecursively")
    }
}
