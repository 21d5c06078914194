/*
 * Adapts one object to many callback interfaces: the `target` field holds whatever the chosen
 * behaviour works on, and `kind` is the variant number set by the constructor. Each method casts
 * `target` to the one type it needs, so calling a method that does not match how the instance was
 * built fails with a ClassCastException. Only the two single-argument entry points, `accept` and
 * `apply`, branch on `kind`. The rest belong to fixed families: multimap edits over a SlotMap,
 * child layout and focus steps over an `o_2` layout manager, last-used card selection over a `c_2`
 * store, and adapters for emitters, tasks, caches and transports.
 */
package app.dispatch3

import accessibility.ViewCommand
import adapters.FunctionAdapter
import adapters.TaskUtils
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.leanback.widget.W_2
import androidx.leanback.widget.l_2
import androidx.leanback.widget.o_2
import androidx.lifecycle.G_2
import backend.TransportBackend
import cache.CacheEditor
import cache.CacheEntry
import cache.CacheLookup
import cache.DiskCache
import callbacks.ScheduleCallback
import app.parcel.CardInfo
import app.parcel.LastUsedCard
import cast.CastSettings
import app.functional.ObjectHelpers
import collections.ArrayUtils
import collections.CollectionUtils
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.cast_tv.f_2
import com.google.android.gms.internal.play_billing.p0_2
import com.google.android.material.behavior.SwipeDismissBehavior
import config.Config
import disposal.DisposalState
import app.dispatch2.EmojiCompatLoader
import emoji.LoadRunnable
import emoji.NamedThreadFactory
import app.dispatch2.ViewHost
import fonts.FontLoadCallback
import handler.ActionHandler
import inject.LazyValue
import insets.InsetsPadding
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function5
import io.reactivex.functions.Function9
import io.sentry.config.a_2
import io.sentry.internal.debugmeta.c_2
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import json.JsonEncoderSettings
import json.JsonValueWriter
import kotlin.jvm.functions.Function0
import lru.LruMap
import observables.TakeObservable
import observables.ZipObservable
import app.payment.LazyProvider
import reactive.GeneratorEmitter
import reactive.ResultEmitter
import reactive.Signal
import results.ActivityOutcome
import results.BillingResultListener
import derivedstate.ComposeUtils
import runtime.StatePolicies
import runtime.ValueState
import scatter.SlotMap
import scatter.SlotSet
import sessions.SessionEvent
import single.CreateEmitter
import tasks.CompletionListener
import tasks.TaskHandle
import textstate.ImmutableFlag
import app.callbacks.CallbackDispatcher
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource
import viewcompat.InsetsSnapshot
import viewcompat.StorageInfoProvider
import work.Dispatcher2

/**
 * `target` is a `var` because secondary constructors can only assign it after delegating to the
 * primary constructor, while `kind` never changes after construction.
 */
class ActionDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : PaywallIntent, ViewCommand, ViewHost, CompletionListener, Consumer<Any?>, Function<Any?, Any?>, BiFunction<Any?, Any?, Any?>,
    StorageInfoProvider, BillingResultListener
{
    // Stores the dispatcher with kind 15, and `config` is not kept.
    constructor(dispatcher: Dispatcher2, config: Config) : this(dispatcher, 15)

    constructor(context: Context, settings: CastSettings) : this(null, 9) {
        // `this` cannot appear in the delegation call's arguments, so the handler that refers back
        // to this instance is built afterwards and replaces the null target.
        target = f_2(context, ActionHandler(this, 9), settings)
    }

    constructor(emitter: ResultEmitter) : this(emitter, 6)

    // Only kinds 14 and 28 get a fresh container here; every other value leaves `target` null
    // until something assigns it.
    constructor(i1: Int) : this(null as Any?, i1) {
        when (i1) {
            14 -> target = SlotMap()
            28 -> target = LruMap(5, 1.0f, false)
        }
    }

    constructor(context: Context) : this(null as Any?, 2) {
        // Keeps the application context rather than the context passed in.
        target = context.applicationContext
    }

    override fun name(): String = ActionDispatcher::class.java.name

    // Acts only when `r(child)` accepts the view, and then returns true. The view moves a full
    // width sideways: for example, with a width of 300, direction 0 and left-to-right layout it
    // shifts by +300, and with the same direction in right-to-left layout it shifts by -300. It is
    // then made invisible through alpha 0, and the listener `b` is told only if it is non-null.
    override fun dismissView(child: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.r(child)) {
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = child.layoutDirection == 1
            val direction = swipeDismissBehavior.e
            child.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -child.width else child.width)
            child.alpha = 0.0f
            swipeDismissBehavior.b?.onDismiss(child)
            return true
        }
        return false
    }

    // Kind 10 ignores the incoming value and just runs the stored Action. Every other kind
    // requires a non-null value and hands it on wrapped in a Signal, so a null value throws before
    // the consumer sees anything.
    override fun accept(o1: Any?) {
        when (kind) {
            10 -> (target as Action).run()
            else -> {
                ObjectHelpers.requireNonNull(o1, "value is null")
                (target as Consumer<Signal>).accept(Signal(o1))
            }
        }
    }

    // Passes state and emitter to the stored BiConsumer and returns the same state object, so the
    // generator state is never replaced through this path.
    override fun apply(state: Any?, value: Any?): Any? {
        val emitter = value as GeneratorEmitter?
        (target as BiConsumer<Any?, GeneratorEmitter?>).accept(state, emitter)
        return state
    }

    override fun load(callback: a_2) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // Has a core size of 0, a maximum of one thread and an unbounded queue, so loads run one
        // at a time on a single named thread.
        val executorService = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
        // Lets that thread end after 15 idle seconds instead of lingering. The runnable also
        // receives the executor.
        executorService.allowCoreThreadTimeOut(true)
        executorService.execute(LoadRunnable(this, callback, executorService, 0))
    }

    // Gives the map multimap behaviour. An absent key stores the value directly. A key holding a
    // single different value becomes a SlotSet of both. A key holding a SlotSet gets the value
    // added. Re-adding the identical object leaves the slot as it was. For example, adding A then
    // B under k leaves {A, B}, and adding A again leaves k unchanged.
    fun addValue(key: Any?, value: Any?) {
        val map = target as SlotMap
        var newValue = value
        val index: Int = map.findInsertIndex(key)
        val absent = index < 0
        val existing = if (absent) null else map.values[index]
        if (existing != null) {
            if (existing is SlotSet) {
                existing.add(newValue)
                newValue = existing
            } else if (existing !== newValue) {
                val set = SlotSet()
                set.add(existing)
                set.add(newValue)
                newValue = set
            } else {
                newValue = existing
            }
        }
        if (absent) {
            // A negative index encodes the free slot as its bitwise complement; for example, -4
            // inverts to slot 3.
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    // Always finishes the activity. Before that, it forwards the response code parsed from the
    // result intent, along with the intent extras, to the result receiver if there is one. It logs
    // only when the activity result is not RESULT_OK (-1) or the billing response code is not 0.
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val activity = target as ProxyBillingActivityV2
        val intent = outcome.data
        val responseCode = p0_2.d(intent, "ProxyBillingActivityV2").a
        val resultReceiver = activity.c
        resultReceiver?.send(responseCode, intent?.extras)
        val resultCode = outcome.resultCode
        if (resultCode != -1 || responseCode != 0) p0_2.g("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode)
        activity.finish()
    }

    // Places a child along a row. An edge of Int.MIN_VALUE or Int.MAX_VALUE means no edge was
    // given, and the start is then taken from the `W_2` object held in `lm.U.d`. When `lm.S.c` is
    // false the child extends forward from the start, otherwise backward; for example, a start of
    // 100 and a length of 40 give 100..140 or 60..100.
    fun layoutChildView(item: Any?, index: Int, length: Int, rowIndex: Int, edge: Int) {
        val child = item as View
        val lm = target as o_2
        var start = edge
        if (start == Int.MIN_VALUE || start == Int.MAX_VALUE) {
            start = if (!lm.S.c) {
                (lm.U.d as W_2).j
            } else {
                val innerLayout = lm.U.d as W_2
                innerLayout.i - innerLayout.k
            }
        }
        val left: Int
        val right: Int
        if (!lm.S.c) {
            right = length + start
            left = start
        } else {
            left = start - length
            right = start
        }
        // The vertical offset combines the row offset from `c1`, the `j` field of `lm.U.e` and
        // `lm.G`.
        val top = lm.c1(rowIndex) + (lm.U.e as W_2).j - lm.G
        val mStateSparseArray = lm.Z
        // Restores any saved view state, which is stored under the decimal string of the index,
        // before the child is laid out.
        val childStates = mStateSparseArray.childStates as StateCache?
        if (childStates != null) {
            val state = childStates.get(index.toString()) as SparseArray<Parcelable>?
            if (state != null) child.restoreHierarchyState(state)
        }
        (target as o_2).i1(child, rowIndex, left, right, top)
        if (!lm.t.g) lm.E1()
        // The smooth-scroller catch-up runs only when the low two bits of `lm.z` are not 1.
        // Pending steps are first recomputed by `o1`, and the scroller is finalised through `j()`
        // once no steps remain or the remaining steps point to an end where `g1`/`f1` reports
        // true.
        if ((lm.z and 3) != 1) {
            val mSmoothScroller = lm.D
            if (mSmoothScroller != null) {
                val scrollDirectionPrimary = mSmoothScroller.s
                val scrollLm = mSmoothScroller.u
                if (scrollDirectionPrimary) {
                    val deltaSteps = mSmoothScroller.t
                    if (deltaSteps != 0) mSmoothScroller.t = scrollLm.o1(deltaSteps, true)
                }
                val deltaSteps = mSmoothScroller.t
                if (deltaSteps == 0 || deltaSteps > 0 && scrollLm.g1() || mSmoothScroller.t < 0 && scrollLm.f1()) {
                    mSmoothScroller.a = scrollLm.B
                    mSmoothScroller.j()
                }
            }
        }
    }

    // Returns null and calls `f()` on the store when the list is empty. Otherwise it prefers the
    // saved card if its label is still in the list, and falls back to the first item, which it
    // also saves. For example, with items [A, B], a saved "B" returns "B" without saving, while a
    // saved "Z" saves A and returns "A".
    fun resolveSelectedName(items: List<*>): String? {
        val empty = items.isEmpty()
        val store = target as c_2
        if (empty) {
            store.f()
            return null
        }
        val first = CollectionUtils.first(items) as CardInfo
        val currentCard = (store.b as ActionHandler).read() as LastUsedCard?
        val cardId = currentCard?.cardId
        if (cardId == null) {
            this.saveCard(first)
            return first.label
        }
        val selected = items.firstOrNull { (it as CardInfo).label == cardId } as CardInfo?
        if (selected == null) {
            this.saveCard(first)
            return first.label
        }
        return selected.label
    }

    // Null input does nothing. The stored value is the id, the brand name and the token, with
    // nulls dropped and the rest joined by single spaces, so a null token yields just "id BRAND".
    // `apply()` writes asynchronously, and the new card is then passed to `l` on the store's `a`
    // object.
    fun saveCard(card: CardInfo?) {
        if (card == null) return
        val values = arrayOfNulls<String>(3)
        val lastUsedCard = LastUsedCard(card.label, card.brand, card.token)
        val store = target as c_2
        val handler = store.b as ActionHandler
        val editor = (handler.target as SharedPreferences).edit()
        val brand = lastUsedCard.brand.name
        values[0] = lastUsedCard.cardId
        values[1] = brand
        values[2] = lastUsedCard.token
        editor.putString("TELNOTIA_CURRENT_CARD_DATA", CollectionUtils.join(ArrayUtils.nonNulls(values), " "))
        editor.apply()
        (store.a as G_2).l(lastUsedCard)
    }

    fun lookupEntry(): CacheEditor? {
        val lookup = target as CacheLookup
        val cache = lookup.cache as DiskCache
        // Marks the lookup active and reads the entry under the cache's monitor, so both steps
        // happen together with respect to other code locking the same cache.
        val snapshot = synchronized(cache) {
            lookup.setActive(true)
            cache.get((lookup.entry as CacheEntry).key)
        }
        return if (snapshot != null) CacheEditor(snapshot) else null
    }

    // Fetches the child for `index`, which is offset by `lm.u`, and attaches it unless its holder
    // is removed. Appending uses position -1 and prepending uses 0, and the third argument carries
    // the disappearing flag. It then advances pending smooth-scroll steps and updates selection.
    // The child is always returned through `os[0]`, and the return value is the child's extent
    // from `Z0` when `lm.r` is 0 and from `Y0` otherwise.
    fun fillViewAt(index: Int, append: Boolean, os: Array<Any?>, disappearing: Boolean): Int {
        val lm = target as o_2
        val child = lm.y.d(index - lm.u)
        val lp = child.layoutParams as l_2
        lm.q.K(child)
        if (!lp.holder.isRemoved()) {
            if (disappearing) {
                if (append) {
                    lm.b(child, -1, true)
                } else {
                    lm.b(child, 0, true)
                }
            } else if (append) {
                lm.b(child, -1, false)
            } else {
                lm.b(child, 0, false)
            }
            val visibility = lm.F
            // A stored visibility of -1 means leave the child's own visibility alone.
            if (visibility != -1) child.visibility = visibility
            val mSmoothScroller = lm.D
            if (mSmoothScroller != null && !mSmoothScroller.s) {
                val stepsTarget = mSmoothScroller.t
                if (stepsTarget != 0) {
                    val scrollLm = mSmoothScroller.u
                    // Scanning starts one `Q` stride from the current selection `B`, in the
                    // direction given by the sign of the remaining steps.
                    var position = if (stepsTarget > 0) scrollLm.B + scrollLm.Q else scrollLm.B - scrollLm.Q
                    var focusView: View? = null
                    // Each visible candidate that is focusable (or any visible candidate when
                    // `R()` is false) becomes the new `B` and moves the step count one closer to
                    // zero. The scan stops at zero steps or when no view exists at the position.
                    while (mSmoothScroller.t != 0) {
                        val candidate = mSmoothScroller.b.n.s(position) ?: break
                        if (candidate.visibility == 0 && (!scrollLm.R() || candidate.hasFocusable())) {
                            scrollLm.B = position
                            if (mSmoothScroller.t > 0) {
                                mSmoothScroller.t = mSmoothScroller.t - 1
                            } else {
                                mSmoothScroller.t = mSmoothScroller.t + 1
                            }
                            focusView = candidate
                        }
                        if (mSmoothScroller.t > 0) position += scrollLm.Q else position -= scrollLm.Q
                    }
                    if (focusView != null && scrollLm.R()) {
                        // Bit 0x20 is set only while `requestFocus` runs, so code reacting to the
                        // focus change during that call can see it.
                        scrollLm.z = scrollLm.z or 0x20
                        focusView.requestFocus()
                        scrollLm.z = scrollLm.z and 0x20.inv()
                    }
                }
            }
            val flags1 = lm.z
            // Outside mode 1, selection is refreshed only for the selected index when no scroller
            // is active. In mode 1, with bit 4 clear, bit 0x10 asks `B` to move to the first
            // focusable child at or after it, and that bit is cleared once this happens.
            if ((flags1 and 3) != 1) {
                if (index == lm.B && lm.D == null) {
                    lm.U0()
                }
            } else if ((flags1 and 4) == 0) {
                val pending = flags1 and 0x10
                if (pending == 0 && index == lm.B) {
                    lm.U0()
                } else if (pending != 0 && index >= lm.B && child.hasFocusable()) {
                    lm.B = index
                    lm.z = lm.z and 0x10.inv()
                    lm.U0()
                }
            }
            lm.k1(child)
        }
        os[0] = child
        return if (lm.r == 0) o_2.Z0(child) else o_2.Y0(child)
    }

    // An IOException is caught, and whatever was already written is returned, which can be partial
    // or empty text.
    fun toJsonString(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val settings = target as JsonEncoderSettings
            val context = JsonValueWriter(stringWriter, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues)
            context.add(obj)
            context.end()
            context.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    override fun createProvider(): Function0<*> = LazyProvider(this, 4)

    // Adds back the `lm.u` offset that the per-index methods subtract, giving an index in the same
    // numbering as their arguments.
    fun getLastIndex(): Int = (target as o_2).t.b() + (target as o_2).u

    fun getChildSize(index: Int): Int {
        val lm = target as o_2
        val view = lm.s(index - lm.u)
        // Bit 262144 of `lm.z` chooses which measurement `lm.s` reports for the view.
        return if ((lm.z and 262144) != 0) lm.s.b(view) else lm.s.e(view)
    }

    fun getOrInitFuture(): ValueState {
        val emojiCompat = EmojiCompatLoader.get()
        // Load state 1 gives an already settled true flag. Otherwise a structural-equality state
        // starting at false is handed to the init callback registered with the loader.
        return if (emojiCompat.loadState() == 1) ImmutableFlag(true) else {
            val loadState = ComposeUtils.createState(false, StatePolicies.structural)
            emojiCompat.registerInitCallback(FontLoadCallback(loadState, this))
            loadState
        }
    }

    fun measureChild(index: Int): Int {
        val lm = target as o_2
        val view = lm.s(index - lm.u)
        // Uses the shared static rect `c0` as scratch space, so its contents only hold until the
        // next call.
        val rect = o_2.c0
        lm.B(view, rect)
        return if (lm.r == 0) rect.width() else rect.height()
    }

    // Delivers the awaited result at most once. The emitter is swapped to DISPOSED atomically, and
    // only a caller that sees a non-disposed previous value calls onSuccess. The previous resource
    // is disposed in `finally`, even if onSuccess throws. Any exception, whether from await or
    // from onSuccess, reaches the outer catch and goes to onError.
    override fun onComplete(task: TaskHandle) {
        val emitter = target as ResultEmitter
        try {
            val result = TaskUtils.await(task)
            val createEmitter = emitter as CreateEmitter
            val current = createEmitter.get()
            val disposed = DisposalState.DISPOSED
            if (current !== disposed) {
                val previous = createEmitter.getAndSet(disposed) as Disposable?
                if (previous !== disposed) {
                    val observer = createEmitter.downstream
                    try {
                        observer.onSuccess(result)
                    } finally {
                        previous?.dispose()
                    }
                }
            }
        } catch (e: Exception) {
            (emitter as CreateEmitter).onError(e)
        }
    }

    // Resolves the lazy transport source on each call, obtains a transport with JSON encoding and
    // a transformer bound to this instance, and schedules the event at default priority.
    fun logSession(event: SessionEvent) {
        val transportSource = (target as LazyValue).get() as TransportSource
        val encoding = PayloadEncoding("json")
        val transformer = CallbackDispatcher(this, 10)
        (transportSource as TransportBackend).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(null, event, EventPriority.DEFAULT), ScheduleCallback(4))
    }

    override fun isEnabled(): Boolean = true

    // Copies only the left, top and right insets into the padding holder; the bottom is not used.
    // It returns the insets unchanged, so views further down still receive them.
    override fun applyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val left = insets.left()
        val padding = target as InsetsPadding
        padding.left = left
        padding.top = insets.top()
        padding.right = insets.right()
        padding.refresh()
        return insets
    }

    // The counterpart of `addValue`, but it compares a single stored value with `==` rather than
    // by identity. A key whose set becomes empty is removed entirely. It returns true only when a
    // value was actually removed.
    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = target as SlotMap
        val existing: Any? = map.get(key)
        if (existing == null) return false
        if (existing is SlotSet) {
            val removed = existing.remove(value)
            if (removed && existing.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (existing == value) {
            map.remove(key)
            return true
        }
        return false
    }

    fun scrollToChild(index: Int) {
        val lm = target as o_2
        val view = lm.s(index - lm.u)
        // The low two bits of `lm.z` equal to 1 select the `E0` path, which also receives the
        // view's adapter position from `lm.a.K`; any other mode uses `y0`.
        if ((lm.z and 3) == 1) {
            lm.E0(lm.y, lm.a.K(view), view)
        } else {
            lm.y0(view, lm.y)
        }
    }

    // Walks the map's metadata groups (8 slots per long) and drops the scope from every occupied slot.
    fun removeScope(scope: Any?) {
        val map = target as SlotMap
        val array = map.metadata
        // `size` is the index of the last group to scan; an array with fewer than two longs has
        // nothing to scan.
        val size = array.size - 2
        if (size < 0) return
        var group = 0
        while (true) {
            var slots = array[group]
            // Groups that fail this mask test are skipped whole, and the loop moves to the next
            // group.
            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                // Scans 8 slots in every group except the last, where it scans 7. For example,
                // with size 2, group 0 gives (0-2).inv() = 1, which shifts to 0, so the count is
                // 8, while group 2 gives (0).inv() = -1, which shifts to 1, so the count is 7.
                val count = 8 - ((group - size).inv() ushr 31)
                for (i4 in 0 until count) {
                    // Only slots whose low metadata byte is below 128 are examined, and shifting
                    // by 8 brings the next slot's byte into place.
                    if ((0xffL and slots) < 128L) {
                        val slotIndex = (group shl 3) + i4
                        val value: Any? = map.values[slotIndex]
                        val remove: Boolean
                        if (value is SlotSet) {
                            value.remove(scope)
                            remove = value.isEmpty()
                        } else {
                            // A single stored value is dropped only if it is the identical scope
                            // object.
                            remove = value === scope
                        }
                        if (remove) map.removeValueAt(slotIndex)
                    }
                    slots = slots shr 8
                }
                // A short count only occurs at the last group, so scanning ends there.
                if (count != 8) return
            }
            if (group == size) return
            group++
        }
    }

    // Kinds 11 and 12 unpack an array of exactly 5 or 9 items into the stored function and throw
    // IllegalArgumentException on any other length. Kind 17 turns the value into a delay source,
    // wraps it in a TakeObservable with 1L and 2, maps it through an adapter holding the value,
    // and emits the value itself if that source completes empty. Any other kind feeds a
    // one-element array to the zip combiner and rejects a null result.
    override fun apply(obj: Any?): Any? {
        when (kind) {
            11 -> {
                val values = obj as Array<Any?>
                if (values.size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got " + values.size)
                }
                return (target as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).apply(values[0], values[1], values[2], values[3], values[4])
            }
            12 -> {
                val values = obj as Array<Any?>
                if (values.size != 9) {
                    throw IllegalArgumentException("Array of size 9 expected but got " + values.size)
                }
                return (target as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).apply(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8])
            }
            17 -> {
                val source = (target as Function<Any?, Any?>).apply(obj)
                ObjectHelpers.requireNonNull(source, "The itemDelay returned a null ObservableSource")
                return TakeObservable(source as ObservableSource<Any?>, 1L, 2).map(FunctionAdapter(obj, 3)).defaultIfEmpty(obj)
            }
            else -> {
                val result = (target as ZipObservable).combiner.apply(arrayOf<Any?>(obj))
                ObjectHelpers.requireNonNull(result, "The combiner returned a null value")
                return result
            }
        }
    }
}
