/*
 * Implements many small interfaces in one class, with an integer type fixed by the chosen
 * constructor deciding which branch accept and apply take and what target holds. Each interface
 * method casts target to the type it needs, so calling a method that doesn't fit the constructor
 * used throws at that cast. The loader methods treat target as an array of loaders and combine
 * them: positions are the minimum over loaders that haven't ended, and continueLoading repeatedly
 * drives the ones furthest behind. The lock, bundle, sink, predicate and store methods forward
 * straight to target.
 */
package app.dispatch3

import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.util.SparseArray
import app.base.Payload
import app.binding.BoundFactory
import app.cast.callbacks.SessionCallback
import app.cast.client.CastClientHolder
import app.cast.queue.QueueItem
import app.common.TaggedValue
import app.content3.FlowKt
import app.content3.ValueSink
import app.datasource.DataReader
import app.factories.FactorySource
import app.fragments.ComponentFactoryHolder
import app.graph.NeighborProvider
import app.locking.Lockable
import app.media.loading.Loadable
import app.media.segments.SegmentIndex
import app.media.uris.SegmentUri
import app.operators.ComponentBaseIterable
import app.operators.DisposableTarget
import app.overflow.OverflowPolicy
import app.reflect.ClassInfo
import app.reflect.mapping.ClassMapper
import app.reflect.types.TypeRef
import app.rx.checks.ObjectChecks
import app.rx.disposal.DisposableSlots
import app.rx.errors.WrappedError
import app.rx.signals.ErrorWrapper
import app.storage.ReadRequest
import app.store.StoreFlow
import app.store.StoreState
import app.text.ComposeHelper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.internal.cast_tv.f_2
import com.google.android.gms.internal.play_billing.C_2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Function8
import io.reactivex.functions.Predicate
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.Lock

/**
 * Multi-purpose adapter: [type] selects the role an instance plays and what [target] holds.
 */
open class ProxyAdapter : PaywallIntent, DataReader, Lockable, NeighborProvider, Function<Any?, Any?>,
    Predicate<Any?>, Consumer<Any?>, FactorySource, Loadable, SegmentIndex {

    /**
     * Fixed at construction; accept and apply branch on it, and the Int-only constructor also uses
     * it to pick the initial target.
     */
    @JvmField
    val type: Int

    /**
     * Role-dependent payload: each interface method casts it to the type its role needs, so one
     * instance serves only the methods matching how it was built.
     */
    @JvmField
    var target: Any? = null

    /**
     * A null holder throws at the non-null assertion before any field is set.
     */
    constructor(holder: TaggedValue?) {
        type = 25
        target = holder!!.value as C_2?
    }

    // Smallest buffered position over all wrapped loaders, or Long.MIN_VALUE when all have ended.
    override fun bufferedPosition(): Long {
        // Ended loaders report Long.MIN_VALUE and are skipped, e.g. positions 500, MIN_VALUE and
        // 300 give 300, while an empty array or all-ended loaders leave min at MAX_VALUE, which
        // maps to MIN_VALUE.
        val loaders = target as Array<Loadable>
        var min = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.bufferedPosition()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * The segment index methods describe one segment starting at time 0 and lasting the whole
     * period, so counts are 1 and lookups return 0 whatever the arguments.
     */
    override fun segmentCount(periodDuration: Long): Long = 1L

    override fun availableSegmentCount(periodDuration: Long, now: Long): Long = 1L

    override fun key(): String = ProxyAdapter::class.java.name

    /**
     * Passes the same position to every loader in array order, including loaders that have already
     * ended.
     */
    override fun reevaluate(position: Long) {
        val loaders = target as Array<Loadable>
        for (loader in loaders) {
            loader.reevaluate(position)
        }
    }

    /**
     * Target must be a ValueSink; the call suspends only as long as that sink's send does.
     */
    open suspend fun emitValue(value: Payload?) {
        (target as ValueSink).send(value)
    }

    /**
     * The key check runs first, so a rejected key throws IllegalArgumentException and leaves the
     * bundle unchanged; keys absent from the map are accepted.
     */
    open fun putText(key: String?, text: String?) {
        val keyTypes = MediaMetadataCompat.c
        if (keyTypes.containsKey(key) && (keyTypes.get(key) as Int) != 1) {
            throw IllegalArgumentException("The " + key + " key cannot be used to put a String")
        }
        (target as Bundle).putCharSequence(key, text)
    }

    // Supertype classes of the given class, mapped where a mapping exists.
    override fun neighbors(node: Any?): Iterable<*> {
        val supertypes = (node as ClassInfo).typeInfo().supertypes
        val list = ArrayList<ClassInfo>()
        for (supertype: TypeRef in supertypes) {
            // A supertype whose declaration is null or whose original isn't a ClassInfo adds
            // nothing, and a ClassInfo the mapper returns null for is kept as is, so the list
            // keeps supertype order with at most one entry per supertype.
            val declaration = supertype.head().declaration()
            var mapped: ClassInfo? = null
            val original = declaration?.original()
            val classInfo = original as? ClassInfo
            if (classInfo != null) {
                mapped = (target as ClassMapper).map(classInfo)
                if (mapped == null) {
                    mapped = classInfo
                }
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    @Throws(Exception::class)
    override fun accept(value: Any?) {
        // Type 15 wraps an error into a signal for the target consumer, 20 forwards any value to
        // an observer, and every other type treats the value as a Disposable attached to the
        // target slot.
        when (type) {
            15 -> {
                val error = value as Throwable
                ObjectChecks.requireNonNull(error, "error is null")
                val signal = ErrorWrapper(WrappedError(error))
                (target as Consumer<Any?>).accept(signal)
            }

            20 -> {
                (target as Observer<Any?>).onNext(value)
            }

            else -> {
                val disposable = value as Disposable
                val ref = target as DisposableTarget
                DisposableSlots.attach(ref, disposable)
            }
        }
    }

    @Throws(Exception::class)
    override fun apply(value: Any?): Any? = when (type) {
        12 -> {
            val values = value as Array<*>
            // A wrong-sized array throws IllegalArgumentException before the combiner runs, e.g. a
            // 3-element array fails with "expected but got 3".
            require(values.size == 4) { "Array of size 4 expected but got ${values.size}" }
            val first = values[0]
            val second = values[1]
            val third = values[2]
            val fourth = values[3]
            (target as Function4<Any?, Any?, Any?, Any?, Any?>).apply(first, second, third, fourth)
        }

        13 -> {
            val values = value as Array<*>
            require(values.size == 8) { "Array of size 8 expected but got ${values.size}" }
            val first = values[0]
            val second = values[1]
            val third = values[2]
            val fourth = values[3]
            val fifth = values[4]
            val sixth = values[5]
            val seventh = values[6]
            val eighth = values[7]
            (target as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>)
                .apply(first, second, third, fourth, fifth, sixth, seventh, eighth)
        }

        else -> {
            val iterable = (target as Function<Any?, Any?>).apply(value)
            // A null mapper result is rejected with this message before it reaches the wrapper.
            ObjectChecks.requireNonNull(iterable, "The mapper returned a null Iterable")
            ComponentBaseIterable(iterable as Iterable<*>, 2)
        }
    }

    override fun timeAt(segment: Long): Long = 0L

    override fun durationAt(segment: Long, periodDuration: Long): Long = periodDuration

    override fun segmentAt(time: Long, periodDuration: Long): Long = 0L

    // Smallest next load position over all wrapped loaders, or Long.MIN_VALUE when all have ended.
    override fun nextLoadPosition(): Long {
        // Same reduction as bufferedPosition; continueLoading relies on MIN_VALUE here meaning no
        // loader has anything left to load.
        val loaders = target as Array<Loadable>
        var min = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.nextLoadPosition()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    override fun nextAvailableTime(periodDuration: Long, now: Long): Long = -9223372036854775807L

    /**
     * Every segment number yields the same URI object held in target.
     */
    override fun segmentUri(segment: Long): SegmentUri = target as SegmentUri

    override fun factory(): () -> Any? = BoundFactory(this, 3)

    // Keeps letting the loaders that are furthest behind load until none of them makes progress.
    override fun continueLoading(position: Long): Boolean {
        // Example at position 1000: loaders at 400 and 900 both qualify and load; with loaders at
        // 1200 and 1500 only the 1200 one loads, since it equals the overall minimum. A pass in
        // which no called loader reports progress ends the loop.
        var madeProgress = false
        var progressThisPass: Boolean
        do {
            // Recomputed each pass because loading moves positions; once all loaders have ended,
            // the method returns the progress made by earlier passes.
            val next = nextLoadPosition()
            if (next == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = target as Array<Loadable>
            progressThisPass = false
            for (loader in loaders) {
                val loaderNext = loader.nextLoadPosition()
                if (loaderNext == next || (loaderNext != Long.MIN_VALUE && loaderNext <= position)) {
                    // Non-short-circuit or, so every qualifying loader is driven even after
                    // another has already reported progress.
                    progressThisPass = progressThisPass or loader.continueLoading(position)
                }
            }
            madeProgress = madeProgress or progressThisPass
        } while (progressThisPass)
        return madeProgress
    }

    override fun firstAvailableSegment(periodDuration: Long, now: Long): Long = 0L

    /**
     * True as soon as one loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = target as Array<Loadable>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun isActive(): Boolean = false

    override fun unlock() {
        (target as Lock).unlock()
    }

    /**
     * Matches values that are instances of the Class in target; null never matches.
     */
    override fun test(value: Any?): Boolean = (target as Class<*>).isInstance(value)

    /**
     * Lock and unlock reach the same Lock in target, so callers pair them just as they would on
     * that Lock directly.
     */
    override fun lock() {
        (target as Lock).lock()
    }

    override fun read(request: ReadRequest?): Any? {
        // Wraps the state's flow and returns the first value collected for the request.
        val flow = (target as StoreState).flow
        return FlowKt.collectFirst(StoreFlow(flow, 0), request)
    }

    override fun isExplicit(): Boolean = true

    override fun firstSegment(): Long = 0L

    /**
     * The caller chooses the role and must supply a target that fits the casts that type's methods
     * perform.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(info: MediaInfo?) {
        type = 4
        // A null info throws IllegalArgumentException and no adapter is produced; otherwise target
        // is a queue item wrapping the media with fixed defaults.
        val item = QueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        target = item
    }

    constructor(source: f_2?) {
        type = 9
        // The client holder receives the session callback built from source and this adapter
        // wrapped in a TaggedValue.
        val callback = SessionCallback(source, 7)
        target = CastClientHolder(callback, TaggedValue(this, 8))
    }

    constructor(lock: Lock) {
        type = 8
        target = lock
    }

    /**
     * DOWNLOAD_NOTIFICATION_ID picks a helper by SDK level, 10 leaves target null, 16, 22 and
     * MEDIA_PLAYING get empty containers, and every other value gets a new flow that drops its
     * oldest entries on overflow.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            DOWNLOAD_NOTIFICATION_ID -> {
                // ComposeHelper on Android P or newer, ComponentFactoryHolder below it.
                target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ComposeHelper(8)
                } else {
                    ComponentFactoryHolder(9)
                }
            }

            // Target stays null, so every method that casts it throws until target is assigned.
            10 -> {
            }

            16 -> {
                target = SparseArray<Any>(10)
            }

            22 -> {
                target = ConcurrentLinkedQueue<Any>()
            }

            MEDIA_PLAYING -> {
                target = Bundle()
            }

            else -> {
                target = FlowKt.create(0, 16, OverflowPolicy.DROP_OLDEST, 1)
            }
        }
    }

    /**
     * Both constants also serve as type codes in the Int-only constructor.
     */
    companion object {
        const val DOWNLOAD_NOTIFICATION_ID = 7
        const val MEDIA_PLAYING = 28
    }
}
