/*
 * Holds four untyped slots whose meaning depends on which constructor built the object, and each
 * group of methods casts the slots to the types that constructor stored. The groups are:
 * persisting a Bundle as JSON in SharedPreferences, sending messages to a channel that starts one
 * consumer, a lock-guarded linked stack with a node pool, caching ActionMode and Menu wrappers,
 * encrypting data in chunks before it reaches a sink, per-dimension animation vectors and fling
 * velocity, and billing callbacks. Calling a method on an object built by another constructor ends
 * in a ClassCastException or a null failure.
 */
package persist

import U9.i0_2
import Ya.a0_2
import Ya.v_2
import Ya.x_2
import Ya.z_2
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.google.android.gms.internal.measurement.d4_2
import com.yandex.metrica.impl.ob.q_2
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import persist.e_2
import network.interceptor.F_2
import o.B_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.cellinfo.S_2
import app.cellinfo.c0_2
import app.tracking.s_2
import s3.M_2
import v.D_2
import v0.U_2
import coroutines.n_2
import coroutines.p_2
import y.w_2

/**
 * Persists a Bundle in SharedPreferences
 */
class BundleStore : r4.l_2, w_2, W2.c_2 {
  /**
   * In the Bundle store, first is the preference key, second the empty fallback Bundle, third the
   * cached Bundle and fourth the feature that gives the preferences and flags. Other constructors
   * give the slots other roles.
   */
  val first: Any?
  var second: Any? = null
  var third: Any? = null
  var fourth: Any? = null

  constructor(value: Any?) {
    first = value
  }

  /**
   * Checks the key through P4.z_2.e before storing it. Both branches leave second as a new empty
   * Bundle, which getBundle uses as its fallback.
   */
  constructor(feature: S_2, bundleKeyIn: String) {
    fourth = feature

    P4.z_2.e(bundleKeyIn)
    first = bundleKeyIn
    if ((feature.a_5 as c0_2).g.c1(null, q5.t_2.k1)) {
      second = Bundle()
    } else {
      second = Bundle()
    }
  }

  /**
   * True whenever the fourth slot is null. That includes objects from the single-value constructor
   * and the sink constructor before a() runs.
   */
  fun isEmpty(): Boolean {
    return fourth == null
  }

  /**
   * Parses the stored JSON only while third is null, so later calls reuse the cache until
   * setBundle replaces it. Each entry holds a name "n", a type "t" and the value "v" as a string.
   * For example, [{"n":"a","t":"l","v":"5"}] gives the long a = 5.
   */
  fun getBundle(): Bundle {
    val store = fourth as S_2
    if (third == null) {
      val jsonString: String? = store.Z0().getString(first as String, null)
      if (jsonString != null) {
        try {
          val bundle = Bundle()
          val array = JSONArray(jsonString)
          var type: String
          // Each entry has its own try block, so a bad entry is logged and dropped while the other
          // entries still load.
          for (i in 0 until array.length()) {
            try {
              val entry = array.getJSONObject(i)
              val key = entry.getString("n")
              type = entry.getString("t")
              when (type) {
                "s" -> bundle.putString(key, entry.getString("v"))
                "l" -> bundle.putLong(key, entry.getString("v").toLong())
                "d" -> bundle.putDouble(key, entry.getString("v").toDouble())
                "ia" -> {
                  // Array entries load only while flag I0 is on. With I0 off they are skipped
                  // without a log message.
                  d4_2.a()
                  if ((store.a_5 as c0_2).g.c1(
                      null,
                      q5.t_2.I0
                    )
                  ) {
                    // The value was written with Arrays.toString, for example "[1, 2, 3]", which
                    // is valid JSON array text. optInt returns 0 for any element that is not a
                    // number.
                    val values = JSONArray(entry.getString("v"))
                    val n = values.length()
                    val array_ = IntArray(n) {
                      values.optInt(it)
                    }
                    bundle.putIntArray(key, array_)
                  }
                }
                "la" -> {
                  d4_2.a()
                  if ((store.a_5 as c0_2).g.c1(
                      null,
                      q5.t_2.I0
                    )
                  ) {
                    val values = JSONArray(entry.getString("v"))
                    val array_ = LongArray(values.length()) {
                      values.optLong(it)
                    }
                    bundle.putLongArray(key, array_)
                  }
                }
                else -> store.q().f.b(type, "Unrecognized persisted bundle type. Type")
              }
            } catch (e: JSONException) {
              store.q().f.c("Error reading value from SharedPreferences. Value dropped")
            } catch (e: NumberFormatException) {
              store.q().f.c("Error reading value from SharedPreferences. Value dropped")
            }
          }
          // The Bundle is cached even when some entries were dropped. Only an unreadable top-level
          // array leaves third null.
          third = bundle
        } catch (e: JSONException) {
          store.q().f.c("Error loading bundle from SharedPreferences. Values will be lost")
        }
      }
      // With nothing stored, or a top-level parse failure, the empty Bundle from second becomes
      // the cache.
      if (third == null) {
        third = second as Bundle?
      }
    }
    // With flag k1 on, callers get a copy so they cannot change the cache. Otherwise they get the
    // cached instance itself.
    if ((store.a_5 as c0_2).g.c1(
        null,
        q5.t_2.k1
      )
    ) {
      val cached = third as Bundle?
      P4.z_2.i(cached)
      return Bundle(cached!!)
    }
    val cached = third as Bundle?
    P4.z_2.i(cached)
    return cached!!
  }

  /**
   * A null argument counts as an empty Bundle, and an empty Bundle removes the key instead of
   * writing "[]".
   */
  fun setBundle(value: Bundle?) {
    val store = fourth as S_2
    val bundle: Bundle = if (value == null) Bundle() else {
      if ((store.a_5 as c0_2).g.c1(
          null,
          q5.t_2.k1
        )
      ) Bundle(value) else value
    }
    val sharedPreferences = store.Z0().edit()
    val bundleKey = first as String
    if (bundle.size() == 0) {
      sharedPreferences.remove(bundleKey)
    } else {
      val entryList = JSONArray()
      for (key in bundle.keySet()) {
        // Null values are skipped, so such keys are missing when the Bundle is read back.
        val entryValue = bundle[key] ?: continue
        try {
          val entry = JSONObject()
          entry.put("n", key)
          d4_2.a()
          // With I0 on, int and long arrays are written as well. Without it, only String, Long and
          // Double are written. Any other type, such as Int or Boolean, is logged and left out.
          if ((store.a_5 as c0_2).g.c1(
              null,
              q5.t_2.I0
            )
          ) {
            if (entryValue is String) {
              entry.put("v", entryValue.toString())
              entry.put("t", "s")
            } else if (entryValue is Long) {
              entry.put("v", entryValue.toString())
              entry.put("t", "l")
            } else if (entryValue is Double) {
              entry.put("v", entryValue.toString())
              entry.put("t", "d")
            } else if (entryValue is IntArray) {
              entry.put("v", Arrays.toString(entryValue))
              entry.put("t", "ia")
            } else if (entryValue is LongArray) {
              entry.put("v", Arrays.toString(entryValue))
              entry.put("t", "la")
            } else {
              store.q().f.b(entryValue.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
              continue
            }
          } else {
            entry.put("v", entryValue.toString())
            if (entryValue is String) {
              entry.put("t", "s")
            } else if (entryValue is Long) {
              entry.put("t", "l")
            } else if (entryValue is Double) {
              entry.put("t", "d")
            } else {
              store.q().f.b(entryValue.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
              continue
            }
          }
          entryList.put(entry)
        } catch (e: JSONException) {
          store.q().f.b(e, "Cannot serialize bundle value to SharedPreferences")
        }
      }
      sharedPreferences.putString(bundleKey, entryList.toString())
    }
    // apply() writes asynchronously, and the cache update below makes the new Bundle visible to
    // getBundle right away.
    sharedPreferences.apply()
    third = bundle
  }

  /**
   * second keeps the handler, third a channel from Eb.g_2.a and fourth a counter of sends. If the
   * scope's context holds an element for key v_2.b, a handler built from onCompletion and this
   * object is registered on it.
   */
  constructor(scope: x_2, onCompletion: F_2, handler: p_2) {
    first = scope
    second = handler
    third = Eb.g_2.a(Int.MAX_VALUE, 6, null)
    fourth = AtomicInteger(0)
    val job = scope.E().m0(v_2.b) as a0_2?
    if (job != null) {
      job.d0(U_2(onCompletion, 3, this))
    }
  }

  override fun b() {}

  /**
   * Offers the message to the channel and starts the consumer on the first message.
   */
  fun send(message: n_2) {
    // An l_2 result means the channel is closed: its cause is thrown, or a default exception when
    // there is none. An m_2 result is treated as a failed check.
    val result = (third as ab.g_2<Any?>).g(message)
    if (result is ab.l_2) {
      throw result.a ?: J8.f_2("Channel was closed normally")
    }
    if (result is ab.m_2) {
      throw IllegalStateException("Check failed.")
    }
    // getAndIncrement returns 0 only while the counter is still zero, so z_2.t starts the consumer
    // at that moment. Sends while the counter is above zero only enqueue.
    if ((fourth as AtomicInteger).getAndIncrement() == 0) {
      z_2.t(first as x_2, null, null, w1.k_2(this, null), 3)
    }
  }

  /**
   * Removes the head of the queue and returns its item, or null when the queue is empty.
   */
  fun poll(): Any? {
    // In the kind-3 layout, third locks the stack whose head is fourth, and first locks the node
    // pool whose head is second. The stack lock is always taken before the pool lock, never the
    // other way round. Items come off the head, so the order is last in, first out.
    synchronized(third!!) {
      val head = fourth as A2.e_2?
      if (head != null) {
        fourth = head.c as A2.e_2?
        val item = head.b
        recycle(head)
        return item
      }
    }
    return null
  }

  /**
   * Takes a node from the pool, or creates one when the pool is empty.
   */
  fun obtainNode(): A2.e_2 {
    // A new node is created without locking when the pool looks empty. Otherwise the pool head is
    // taken under the pool lock.
    if (second == null) {
      val node = A2.e_2(25, false)
      node.b = null
      node.c = null
      return node
    }
    synchronized(first!!) {
      val node = second as A2.e_2
      second = node.c as A2.e_2?
      return node
    }
  }

  /**
   * Returns a node to the pool.
   */
  fun recycle(node: A2.e_2) {
    synchronized(first!!) {
      node.c = second as A2.e_2?
      node.b = null
      second = node
    }
  }

  /**
   * Empties the queue and returns all its nodes to the pool.
   */
  fun clear() {
    var node: A2.e_2?
    synchronized(third!!) {
      // The stack is detached under the stack lock, and its nodes are recycled after that lock is
      // released.
      node = fourth as A2.e_2?
      fourth = null
    }
    while (node != null) {
      val next = node!!.c as A2.e_2?
      recycle(node!!)
      node = next
    }
  }

  fun push(item: Any?) {
    synchronized(third!!) {
      val node = obtainNode()
      node.b = item
      node.c = fourth as A2.e_2?
      fourth = node
    }
  }

  /**
   * Removes the head of the queue, pushes the given item and returns the removed item.
   */
  fun exchange(item: s_2): Any? {
    val previous: Any?
    synchronized(third!!) {
      // Example: for the stack [a, b], exchange(c) returns a and leaves [c, b]. The removed node
      // goes back to the pool first, so it can be reused for c.
      val head = fourth as A2.e_2?
      if (head != null) {
        fourth = head.c as A2.e_2?
        previous = head.b
        recycle(head)
      } else {
        previous = null
      }
      val node = obtainNode()
      node.b = item
      node.c = fourth as A2.e_2?
      fourth = node
    }
    return previous
  }

  fun getActionModeWrapper(mode: i0_2): e_2 {
    // Finds a wrapper by identity with a linear search. If none matches, it creates one and adds
    // it to the list for later calls.
    val wrappers = third as ArrayList<e_2?>
    val size = wrappers.size
    for (i in 0 until size) {
      val wrapper = wrappers[i]
      if (wrapper != null && wrapper.b === mode) {
        return wrapper
      }
    }
    val result = e_2(second as Context, mode)
    wrappers.add(result)
    return result
  }

  fun onActionItemClicked(mode: i0_2, item: MenuItem): Boolean {
    val wrapper = getActionModeWrapper(mode)
    val wrappedItem = o.t_2(second as Context, item as g1.a_2)
    return (first as ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
  }

  fun onCreateActionMode(mode: i0_2, menu: o.m_2): Boolean {
    val wrapper = getActionModeWrapper(mode)
    val menus = fourth as D_2<Any?, Any?>
    // Menu wrappers are cached per menu in fourth, so repeated calls for the same menu reuse one
    // wrapper.
    var wrappedMenu = menus.get(menu) as Menu?
    if (wrappedMenu == null) {
      wrappedMenu = B_2(second as Context, menu)
      menus.put(menu, wrappedMenu)
    }
    return (first as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
  }

  /**
   * Opens the sink first. It then builds the cipher from the key in second, spec.h and the
   * position spec.b + spec.f, so encryption follows the spec's absolute offset.
   */
  override fun a(spec: r4.r_2) {
    (first as s4.c_2).a(spec)
    val position = spec.b + spec.f
    // 1: encrypt mode
    fourth = C5.g_2(1, second as ByteArray, spec.h, position)
  }

  override fun g(data: ByteArray, offset: Int, length: Int) {
    val sink = first as s4.c_2
    val scratch = third as ByteArray
    var done = 0
    while (done < length) {
      // Data is encrypted in pieces of at most 10240 bytes through the scratch buffer, which must
      // hold at least that many bytes or the length, whichever is smaller. For example, 25000
      // bytes are written as 10240, 10240 and 4520.
      val chunk = Math.min(length - done, 10240)
      val cipher = fourth as C5.g_2
      cipher.j(offset + done, chunk, 0, data, scratch)
      sink.g(scratch, 0, chunk)
      done += chunk
    }
  }

  override fun close() {
    // The cipher is dropped before the sink closes, so a later g() fails until a() opens the sink
    // again.
    fourth = null
    (first as s4.c_2).close()
  }

  override fun c(playTime: Long, initialValue: y.f_2, targetValue: y.f_2, initialVelocity: y.f_2): y.f_2 {
    // The output vector is created on the first call and then overwritten in place. Callers keep
    // the same instance across calls, and each call changes it.
    if (third == null) {
      third = initialVelocity.c()
    }
    val size = (third as y.f_2).b()
    for (i in 0 until size) {
      (third as y.f_2).d(
        i,
        (first as y.g_2).get(i).a(playTime, initialValue.a(i), targetValue.a(i), initialVelocity.a(i))
      )
    }
    return third as y.f_2
  }

  override fun f(playTime: Long, initialValue: y.f_2, targetValue: y.f_2, initialVelocity: y.f_2): y.f_2 {
    if (second == null) {
      second = initialValue.c()
    }
    val size = (second as y.f_2).b()
    for (i in 0 until size) {
      (second as y.f_2).d(
        i,
        (first as y.g_2).get(i).d(playTime, initialValue.a(i), targetValue.a(i), initialVelocity.a(i))
      )
    }
    return second as y.f_2
  }

  override fun h(initialValue: y.f_2, targetValue: y.f_2, initialVelocity: y.f_2): y.f_2 {
    if (fourth == null) {
      fourth = initialVelocity.c()
    }
    val size = (fourth as y.f_2).b()
    for (i in 0 until size) {
      (fourth as y.f_2).d(
        i,
        (first as y.g_2).get(i).c(initialValue.a(i), targetValue.a(i), initialVelocity.a(i))
      )
    }
    return fourth as y.f_2
  }

  override fun i(initialValue: y.f_2, targetValue: y.f_2, initialVelocity: y.f_2): Long {
    // The total duration is the longest duration of any dimension. For example, 300 and 500 give
    // 500.
    var duration = 0L
    for (i in 0 until initialValue.b()) {
      duration = Math.max(
        duration,
        (first as y.g_2).get(i).b(initialValue.a(i), targetValue.a(i), initialVelocity.a(i))
      )
    }
    return duration
  }

  fun decayVelocity(playTimeNanos: Long, initialValue: y.f_2, initialVelocity: y.f_2): y.f_2 {
    if (third == null) {
      third = initialValue.c()
    }
    val size = (third as y.f_2).b()
    for (i in 0 until size) {
      val velocity = initialVelocity.a(i)
      val spec = first as qb.j
      // Play time goes from nanoseconds to milliseconds and is divided by the fling duration. For
      // example, 150000000 ns against 300 ms gives 0.5. A duration of 0 or less uses 1.0.
      val playTimeMillis = playTimeNanos / 1000000L
      val flingInfo = (spec.a as A1.d_2).a(velocity)
      val duration = flingInfo.c
      val point = x.c_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F)
      (third as y.f_2).d(i, Math.signum(flingInfo.a) * point.b * flingInfo.b / duration * 1000.0F)
    }
    return third as y.f_2
  }

  override fun onBillingServiceDisconnected() {}

  /**
   * The result is handed to the executor from the utils provider, so the follow-up work does not
   * run on the thread that called this method.
   */
  override fun onBillingSetupFinished(billingResult: W2.g_2) {
    (third as com.yandex.metrica.impl.ob.r_2).a().execute(x7.a_2(this, 2, billingResult))
  }

  constructor(config: q_2, client: W2.b_2?, utilsProvider: com.yandex.metrica.impl.ob.r_2) {
    val listener = o4.k_2(client, 13)
    first = config
    second = client
    third = utilsProvider
    fourth = listener
  }

  constructor(kind: Int) {
    // Kind 3 sets up the two lock objects and an empty stack and pool for push, poll and exchange.
    // Any other kind fills the slots with empty collections.
    when (kind) {
      3 -> {
        first = Any()
        second = null
        third = Any()
        fourth = null
      }
      else -> {
        first = v.e_2<Any?, Any?>(0)
        second = SparseArray<Any?>()
        third = v.l_2<Any?>(null)
        fourth = v.e_2<Any?, Any?>(0)
      }
    }
  }

  /**
   * Stores an error description, and fourth links to the cause as another instance, forming a
   * chain.
   */
  constructor(type: String?, message: String?, stackTrace: Array<StackTraceElement>?, cause: BundleStore?) {
    first = type
    second = message
    third = stackTrace
    fourth = cause
  }

  /**
   * fourth stays null until a() creates the cipher, so g() works only after a().
   */
  constructor(key: ByteArray, sink: s4.c_2, scratch: ByteArray) {
    first = sink
    second = key
    third = scratch
  }

  constructor(context: Context, callback: ActionMode.Callback) {
    second = context
    first = callback
    third = ArrayList<e_2?>()
    fourth = D_2<Any?, Any?>(0)
  }

  constructor(context: Context) {
    second = context
    first = s3.h_2.c
    fourth = M_2.a
  }

  /**
   * Wraps the spec through s3.d_2 with 7 and stores the result as the single value.
   */
  constructor(spec: y.k_2) : this(s3.d_2(spec, 7))
}
