/*
 * Packs several unrelated roles into one class: the constructor that builds an instance sets kind,
 * fixes what type payload holds and what the open flag means. For the waiting role, the
 * synchronized block, blockFor and blockUninterruptibly methods wait on the object's monitor until
 * open() sets the flag and calls notifyAll. In the other roles, open means a first-item marker for
 * the comma joiner, a snapshot-taken marker for the flag collector, a default answer for the
 * direction check, or a skip switch. Each method casts payload to the type it needs, so calling it
 * on an instance built by another constructor throws ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.os.SystemClock
import android.util.SparseBooleanArray

import bidi.DirectionAlgorithm
import bidi.DirectionHeuristics
import calls.BiAction
import calls.RequestPayload
import clients.ServiceClient
import codec.IndexOwner
import codec.IndexVisitor
import com.google.android.gms.internal.play_billing.m2_2
import com.google.android.gms.internal.play_billing.p0_2
import handlers.KindedCallback
import holders.ValueHolder
import listeners.ApiHandle
import listeners.TaskListener
import mediautil.Checks
import mediautil.IntFlags
import mediautil.SystemTicker
import player.TrackSelectorHolder
import tasks.TaskSource
import telemetry.EventPriority
import telemetry.TelemetryEvent
import text.StringChecks
import tracks.TrackGroup
import tracks.TrackGroupList
import transport.EventTransport
import units.PackedVelocity

import java.util.Locale

// Shared holder whose kind decides what payload holds and what open means.
class ConditionVariable : BiAction, IndexVisitor {
  @JvmField
  var kind = 0
  /**
   * Holds a SparseBooleanArray, StringBuilder, ValueHolder, TrackSelectorHolder,
   * DirectionAlgorithm or shared SystemTicker, depending on which constructor ran.
   */
  @JvmField
  var payload: Any? = null
  @JvmField
  var open = false

  @Synchronized
  @Throws(InterruptedException::class)
  fun block() {
    // The loop checks the flag again after every wake-up, so a spurious wake-up or a close() that
    // comes before the wake-up sends the thread back to waiting.
    while (!open) {
      (this as java.lang.Object).wait()
    }
  }
  @Synchronized
  @Throws(InterruptedException::class)
  fun blockFor(timeout: Long): Boolean {
    // A timeout of zero or less never waits and only reports the current state.
    if (timeout <= 0L) {
      return open
    }
    payload as SystemTicker
    var elapsedRealtime = SystemClock.elapsedRealtime()
    val endMs = timeout + elapsedRealtime
    // Example: if elapsedRealtime is 1000 and timeout is Long.MAX_VALUE, the sum wraps to a
    // negative value below 1000, so the method waits with no deadline.
    if (endMs < elapsedRealtime) {
      // Overflow.
      block()
    } else {
      // Each pass waits only for what is left of the deadline. For example, a timeout of 500
      // started at 1000 that wakes at 1200 then waits 300 more.
      while (!open && elapsedRealtime < endMs) {
        (this as java.lang.Object).wait(endMs - elapsedRealtime)
        payload as SystemTicker
        elapsedRealtime = SystemClock.elapsedRealtime()
      }
    }
    return open
  }
  @Synchronized
  fun blockUninterruptibly() {
    var wasInterrupted = false
    while (!open) {
      try {
        (this as java.lang.Object).wait()
      } catch (_: InterruptedException) {
        // The interrupt is noted and the wait goes on, so only open() can end this method.
        wasInterrupted = true
      }
    }
    if (wasInterrupted) {
      // Restore the interrupted status.
      Thread.currentThread().interrupt()
    }
  }
  /**
   * Adds the flag as a key. This works only while the snapshot has not been taken.
   */
  fun markValue(flag: Int) {
    Checks.checkState(!open)
    (payload as SparseBooleanArray).append(flag, true)
  }
  fun takeSnapshot(): IntFlags {
    Checks.checkState(!open)
    // Setting open makes this a one-shot call: later markValue or takeSnapshot calls fail the
    // !open check.
    open = true
    return IntFlags((payload as SparseBooleanArray))
  }
  @Synchronized
  fun close() {
    // Nothing is notified here because closing cannot release any waiter.
    open = false
  }
  @Synchronized
  fun open(): Boolean {
    // Returns false without notifying when already open, so callers can tell whether their call
    // opened the gate.
    if (open) {
      return false
    }
    open = true
    (this as java.lang.Object).notifyAll()
    return true
  }
  /**
   * Reads without the lock. isOpenNow takes the monitor, so it sees writes made by open() and
   * close().
   */
  val isOpen: Boolean
    get() = open
  override fun visit(owner: IndexOwner, count: Int) {
    val first = open
    val builder = payload as java.lang.StringBuilder
    // In the joiner role, open means the next count is the first one. Example: counts 3 and then 5
    // produce "3, 5" with no leading separator.
    if (first) {
      open = false
    } else {
      builder.append(", ")
    }
    builder.append(count)
  }
  val isOpenNow: Boolean
    @Synchronized get() = open
  override fun accept(p1: Any?, p2: Any?) {
    val client = p1 as ServiceClient
    val taskSource = p2 as TaskSource
    // The request is sent only when open is set. If the request is null, nothing is sent and
    // taskSource is left as it is.
    if (open) {
      val listener = TaskListener(taskSource)
      try {
        val request = (payload as ValueHolder).value as RequestPayload?
        if (request != null) {
          client.send(request, listener)
          return
        }
      } catch (e: java.lang.RuntimeException) {
        // A RuntimeException from reading the holder or from sending is passed to the task instead
        // of being thrown.
        taskSource.setException(e)
      }
    }
  }
  // Index of the first group in renderer 1 whose format language or id starts with "ru", or -1.
  fun findRussianTrackGroup(): Int {
    val mapped = (payload as TrackSelectorHolder).mappedTracks
    // When mapped is null, groups is null. The loop then runs once with a null group and falls
    // through to -1.
    val groups: TrackGroupList? = if (mapped != null) {
      (mapped.groups as Array<*>)[1] as TrackGroupList?
    } else {
      null
    }
    val groupCount = groups?.length ?: 1
    for (groupIndex in 0 until groupCount) {
      val group: TrackGroup? = groups?.get(groupIndex)
      val formatCount = group?.length ?: 1
      for (formatIndex in 0 until formatCount) {
        if (group != null) {
          val format = group.formats[formatIndex]
          if (format != null) {
            val language = format.language
            if (language != null) {
              val lowerLanguage = language.lowercase(Locale.ROOT)
              if (StringChecks.matches(lowerLanguage, "ru", false)) {
                return groupIndex
              }
            }
            // The language is tested before the id. A format with neither a matching language nor
            // an id is skipped.
            val id = format.id ?: continue
            val lowerId = id.lowercase(Locale.ROOT)
            if (!StringChecks.matches(lowerId, "ru", false)) {
              continue
            }
            return groupIndex
          }
        }
      }
    }
    return -1
  }
  fun isRtl(count: Int, text: CharSequence?): Boolean {
    val rtl = true
    // count must be between 0 and text.length.
    if (text == null || count < 0 || text.length - count < 0) {
      throw IllegalArgumentException()
    }
    // With no algorithm, the constructor's defaultRtl is returned without scanning.
    if ((payload as DirectionAlgorithm?) == null) {
      return isOpen
    }
    // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet.
    var state = 2
    var index = 0
    // The scan stops at the first character whose directionality decides the answer.
    while (index < count && state == 2) {
      val directionality = Character.getDirectionality(text[index])
      DirectionHeuristics.defaultHeuristic
      // Strong left-to-right characters and the LRE and LRO codes give 1. Right-to-left
      // characters, Arabic letters and the RLE and RLO codes give 0.
      state = when (directionality.toInt()) {
        0 -> 1
        1, 2 -> 0
        14, 15 -> 1
        16, 17 -> 0
        else -> 2
      }
      index++
    }
    // Example: "abc" gives state 1 at 'a', so the result is false. Text made only of digits stays
    // at 2 and returns the default.
    return if (state != 0) (if (state != 1) isOpen else false) else rtl
  }
  suspend fun consumeFling(available: Long, velocity: Long): PackedVelocity {
    val remaining: Long
    // A closed instance reports zero remaining velocity. An open one returns the velocity minus
    // what the fling consumed.
    if (!open) {
      remaining = 0L
    } else {
      val consumed = (payload as ScrollingState).fling(velocity)
      remaining = PackedVelocity.minus(velocity, consumed.packed)
    }
    return PackedVelocity(remaining)
  }
  fun logEvent(event: m2_2) {
    // When open is set, nothing is scheduled.
    if (open) {
      p0_2.g("BillingLogger", "Skipping logging since initialization failed.")
      return
    }
    try {
      (payload as EventTransport).schedule(TelemetryEvent(null, event, EventPriority.DEFAULT), KindedCallback(4))
    } catch (e: Throwable) {
      p0_2.g("BillingLogger", "logging failed.")
    }
  }
  override fun toString(): String {
    if (kind == 2) {
      if (open) {
        return "FALL_THROUGH"
      }
      return payload.toString()
    } else {
      return super.toString()
    }
  }
  /**
   * The marker is unused; payload stays null and open stays false.
   */
  constructor(marker: Byte, kind: Int) {
    this.kind = kind
  }
  constructor(kind: Int, payload: Any?, open: Boolean) {
    this.kind = kind
    this.payload = payload
    this.open = open
  }
  constructor(handle: ApiHandle, holder: ValueHolder) {
    kind = 7
    payload = holder
    open = true
  }
  constructor(context: Context, selector: TrackSelectorHolder) {
    kind = 9
    payload = selector
  }
  constructor() {
    kind = 11
    payload = SparseBooleanArray()
  }
  /**
   * tag is unused. The shared ticker stored here is the payload that blockFor casts.
   */
  constructor(tag: Int) {
    kind = 10
    payload = SystemTicker.shared
  }
  constructor(algorithm: DirectionAlgorithm?, defaultRtl: Boolean) {
    kind = 6
    kind = 6
    payload = algorithm
    open = defaultRtl
  }
  constructor(builder: java.lang.StringBuilder) {
    kind = 8
    payload = builder
    open = true
  }
}
