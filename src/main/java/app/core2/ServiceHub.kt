/*
 * ServiceHub is a general-purpose holder with two untyped slots, primary and secondary. Each
 * constructor fills the slots with a particular pair, and each group of methods casts them back to
 * the types it expects, so a method works only on an instance built by the matching constructor.
 * The main pairs are: a lock-free linked queue (producer and consumer node references), two cell
 * trackers, a protobuf extension-entry cursor, client-report counters with Sentry options, two
 * ordered maps of functions, and a byte buffer with a data stream. Others include backend and
 * login lookups, codec handler threads, and a pair of primary and backup files. A slot mismatch
 * surfaces as a ClassCastException at the first cast.
 */
package app.core2

import accounts.AccountProvider
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.net.Uri
import android.os.BaseBundle
import android.os.Handler
import android.os.HandlerThread
import android.telephony.CellInfo
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.W_2
import auth.LoginStrategy
import callbacks.CodeCallback
import cells.CellTracker
import checks.Preconditions
import classfinder.ClassFileFinder
import coding.CodedOutput
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.cast.tv.internal.q_2
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.j2_2
import com.google.android.gms.internal.measurement.y1_2
import com.google.android.gms.internal.measurement.z1_2
import com.yandex.metrica.uiaccessor.FragmentLifecycleCallback
import datetime.DateUtil
import deserialization.ClassData
import deserialization.ClassDataLookup
import dispatch.ValueCallback
import emsg.EventRecord
import enums.EnumUtil
import errors.UnmatchedCaseException
import evaluation.ScriptContext
import holder.Container
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.sentry.DataCategory
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryItemType
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.t_2
import io.sentry.clientreport.ClientReport
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.DiscardedEvent
import io.sentry.clientreport.IClientReportRecorder
import io.sentry.e1_2
import io.sentry.internal.debugmeta.c_2
import jobs.PeriodicTask
import json.JsonStrings
import lifecycle.ActivitySubscriber
import lifecycle.FragmentEventListener
import mediacodec.AsyncCodecAdapter
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import mediacodec.HandlerThreadSupplier
import metadata.QualifiedName
import metadata.QualifiedNameTable
import metadata.StringTable
import model.TrackedEvent
import names.ClassIdentifier
import nodes.QueueNode
import okio.Buffer
import okio.ByteString
import options.OptionsFactory
import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParser
import playlist.PlaylistParserFactory
import protobuf.ExtendableMessage
import protobuf.ExtensionDescriptor
import protobuf.FieldSet
import protobuf.FieldType
import protobuf.MessageLite
import queues.ElementQueue
import reflection.ClassIds
import resolution.NameLookup
import resolve.DescriptorResolver
import results.TypefaceResult
import tuples.Trio
import upstream.LoadableParser
import util.PlayerUtil
import util.SafeFileOutputStream
import versions.MetadataVersion

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ServiceHub : ActivitySubscriber, CodecAdapterFactory, Function<Any, Any>, ElementQueue, PlaylistParserFactory,
    IClientReportRecorder, ClassDataLookup, NameLookup {

    // Two general-purpose slots; what they hold depends on the constructor used.
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * The list goes to primary and the container to secondary, the reverse of the parameter order.
     */
    constructor(container: Container, arrayList: ArrayList<*>) {
        primary = arrayList
        secondary = container
    }

    /**
     * primary stays null here; getBytesOrEmpty treats a null primary as "not loaded yet" when
     * secondary holds a Callable.
     */
    constructor(second: Any?) {
        secondary = second
    }

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /**
     * In the default branch, a PeriodicTask is run on a scheduled executor at once and then every
     * 86400 seconds (24 hours). That scheduled executor is not kept in either slot. Mode 14 leaves
     * secondary null, which is what findBackendFactory checks before it loads its map.
     */
    constructor(context: Context, mode: Int) {
        when (mode) {
            14 -> {
                secondary = null
                primary = context
            }
            else -> {
                val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                secondary = Executors.newSingleThreadExecutor()
                primary = context
                scheduledExecutorService.scheduleAtFixedRate(
                    PeriodicTask(this, 21),
                    0L,
                    86400L,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    /**
     * The Sentry options go to secondary, and every recording method below reads its logger and
     * serializer from there. primary receives the object whose map attachReportToEnvelope and
     * recordLostCount read counters from.
     */
    constructor(options: SentryOptions) {
        secondary = options
        primary = q_2(11)
    }

    /**
     * Mode 8 builds the queue used by offer, poll, isEmpty and clear. Mode 12 builds the two
     * ordered function maps for applyFunctions. Any other mode builds the reusable 512-byte buffer
     * and its DataOutputStream for serializeRecord.
     */
    constructor(mode: Int, flag: Boolean) {
        when (mode) {
            8 -> {
                // Both references start at one shared empty sentinel node, so isEmpty is true
                // right after construction.
                val producer = AtomicReference<Any?>()
                primary = producer
                val consumer = AtomicReference<Any?>()
                secondary = consumer
                val node = QueueNode()
                consumer.lazySet(node)
                producer.getAndSet(node)
            }
            12 -> {
                primary = TreeMap<Any?, Any?>()
                secondary = TreeMap<Any?, Any?>()
            }
            else -> {
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                primary = byteArrayOutputStream
                secondary = DataOutputStream(byteArrayOutputStream)
            }
        }
    }

    /**
     * secondary holds the next entry still to be written, or stays null when the message has no
     * extensions. writeEntries depends on this pending entry always being filled before the
     * iterator advances.
     */
    constructor(message: ExtendableMessage) {
        val extensions = message.extensions
        val iterator = extensions.fields.entries.iterator()
        primary = iterator
        if (iterator.hasNext()) {
            secondary = iterator.next()
        }
    }

    constructor()

    /**
     * Walks the parent chain from index up to the root and sorts each name into one of two lists.
     * Kind ordinal 1 goes to the first list, which getQualifiedClassName joins with "/". Ordinals
     * 0 and 2 go to the second list, which it joins with "."; ordinal 2 also sets the flag that
     * isLocalClassName returns.
     */
    fun collectRows(index: Int): Trio {
        val linkedList = LinkedList<String>()
        val linkedList2 = LinkedList<String>()
        var isInferred = false
        var current = index
        // The chain must end with a parent of -1, or this loop never stops. Because each name is
        // prepended, both lists come out in root-first order.
        while (current != -1) {
            val name = (secondary as QualifiedNameTable).qualifiedNames[current] as QualifiedName
            val string = (primary as StringTable).strings[name.shortName] as String
            val ordinal = name.kind.ordinal
            if (ordinal == 0) {
                linkedList2.addFirst(string)
            } else if (ordinal == 1) {
                linkedList.addFirst(string)
            } else {
                // Any kind ordinal other than 0, 1 or 2 throws UnmatchedCaseException(15).
                if (ordinal != 2) {
                    throw UnmatchedCaseException(15)
                }
                linkedList2.addFirst(string)
                isInferred = true
            }
            current = name.parentQualifiedName
        }
        return Trio(linkedList, linkedList2, isInferred)
    }

    // Updates the primary and secondary cell trackers from the current cells and returns the reports to emit.
    fun distributeCells(list: ArrayList<*>): ArrayList<Any?> {
        // Every element is cast before any tracker changes, so a list holding a non-CellInfo
        // throws with the state untouched.
        for (cell in list) {
            cell as CellInfo
        }
        val result = ArrayList<Any?>()
        // Three or more cells leave both trackers as they are and yield an empty list.
        if (list.size > 2) {
            return result
        }
        // No cells ends both tracks. Finished reports are added in primary-then-secondary order,
        // and both slots are cleared.
        if (list.size == 0) {
            val first = primary as CellTracker?
            if (first != null) {
                result.add(first.finishReport())
                primary = null
            }
            val second = secondary as CellTracker?
            if (second != null) {
                result.add(second.finishReport())
                secondary = null
            }
            return result
        }
        // success turns false only on paths where every tracker was merely updated with the same
        // cell. The method then returns a fresh empty list, so an empty result means either
        // "nothing changed" or "too many cells".
        var success = true
        val singleSuccess: Boolean
        // One cell, and primary's cell is still the same: primary is updated. If a secondary
        // existed, it is finished because its cell is gone. If there was no secondary,
        // singleSuccess is false, which leads to an empty result.
        if (list.size == 1) {
            val cell = list[0] as CellInfo
            val first = primary as CellTracker?
            if (first == null) {
                val tracker = CellTracker()
                primary = tracker
                tracker.start(cell)
                result.add((primary as CellTracker).currentReport())
                singleSuccess = true
            } else if (first.isDifferent(cell)) {
                result.add((primary as CellTracker).finishReport())
                val second = secondary as CellTracker?
                if (second == null) {
                    (primary as CellTracker).start(cell)
                    result.add((primary as CellTracker).currentReport())
                } else {
                    primary = second
                    secondary = null
                    if (!second.isDifferent(cell)) {
                        (primary as CellTracker).update(cell)
                    } else {
                        result.add((primary as CellTracker).finishReport())
                        (primary as CellTracker).start(cell)
                    }
                    result.add((primary as CellTracker).currentReport())
                }
                singleSuccess = true
            } else {
                (primary as CellTracker).update(cell)
                if (secondary as CellTracker? == null) {
                    singleSuccess = false
                } else {
                    result.add((primary as CellTracker).currentReport())
                    result.add((secondary as CellTracker).finishReport())
                    secondary = null
                    singleSuccess = true
                }
            }
        } else {
            singleSuccess = false
        }
        // For two cells, each existing tracker is matched against either cell, so the trackers
        // keep following their cells even when the list order swaps.
        if (list.size == 2) {
            val cell = list[0] as CellInfo
            val otherCell = list[1] as CellInfo
            val first = primary as CellTracker?
            if (first == null) {
                val tracker = CellTracker()
                primary = tracker
                tracker.start(cell)
                val otherTracker = CellTracker()
                secondary = otherTracker
                otherTracker.start(otherCell)
                result.add((primary as CellTracker).currentReport())
                result.add((secondary as CellTracker).currentReport())
            } else if (first.isDifferent(cell)) {
                // Primary matches neither cell, so it is finished.
                if ((primary as CellTracker).isDifferent(otherCell)) {
                    result.add((primary as CellTracker).finishReport())
                    val second = secondary as CellTracker?
                    if (second == null) {
                        (primary as CellTracker).start(cell)
                        result.add((primary as CellTracker).currentReport())
                        val tracker = CellTracker()
                        secondary = tracker
                        tracker.start(otherCell)
                        result.add((secondary as CellTracker).currentReport())
                    } else {
                        // The secondary does not match the first cell, so primary restarts on the
                        // first cell. The secondary is then kept or restarted depending on whether
                        // it matches the second cell.
                        if (second.isDifferent(cell)) {
                            (primary as CellTracker).start(cell)
                            result.add((primary as CellTracker).currentReport())
                            if ((secondary as CellTracker).isDifferent(otherCell)) {
                                result.add((secondary as CellTracker).finishReport())
                                (secondary as CellTracker).start(otherCell)
                            } else {
                                (secondary as CellTracker).update(otherCell)
                            }
                        } else {
                            (primary as CellTracker).start(otherCell)
                            result.add((primary as CellTracker).currentReport())
                            (secondary as CellTracker).update(cell)
                        }
                        result.add((secondary as CellTracker).currentReport())
                    }
                } else {
                    (primary as CellTracker).update(otherCell)
                    val second = secondary as CellTracker?
                    if (second == null) {
                        val tracker = CellTracker()
                        secondary = tracker
                        tracker.start(cell)
                        result.add((primary as CellTracker).currentReport())
                        result.add((secondary as CellTracker).currentReport())
                    } else if (second.isDifferent(cell)) {
                        result.add((primary as CellTracker).currentReport())
                        result.add((secondary as CellTracker).finishReport())
                        (secondary as CellTracker).start(cell)
                        result.add((secondary as CellTracker).currentReport())
                    } else {
                        (secondary as CellTracker).update(cell)
                        // Both trackers only updated. singleSuccess is always false for a two-cell
                        // list, so the method returns an empty list.
                        success = singleSuccess
                    }
                }
            } else {
                (primary as CellTracker).update(cell)
                val second = secondary as CellTracker?
                if (second == null) {
                    val tracker = CellTracker()
                    secondary = tracker
                    tracker.start(otherCell)
                    result.add((secondary as CellTracker).currentReport())
                } else if (second.isDifferent(otherCell)) {
                    result.add((secondary as CellTracker).finishReport())
                    (secondary as CellTracker).start(otherCell)
                    result.add((secondary as CellTracker).currentReport())
                } else {
                    (secondary as CellTracker).update(otherCell)
                    success = singleSuccess
                }
            }
        } else {
            success = singleSuccess
        }
        if (success) {
            return result
        }
        return ArrayList()
    }

    // Writes the extension fields numbered below the limit, advancing through the entry iterator.
    fun writeEntries(limit: Int, output: CodedOutput) {
        // Writes pending entries until there are none left or one has a field number at or above
        // limit. That entry stays in secondary for a later call. For example, with numbers 3, 7
        // and 12, writeEntries(10) writes 3 and 7, and a later writeEntries(20) writes 12. The
        // split only keeps numeric order if the iterator yields ascending numbers.
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionDescriptor).number >= limit) {
                return
            }
            val descriptor = (secondary as Map.Entry<*, *>).key as ExtensionDescriptor
            val value = (secondary as Map.Entry<*, *>).value
            val type = descriptor.type
            val isRepeated = descriptor.isRepeated
            val number = descriptor.number
            // A repeated field writes a separate tag before every list element; an empty list
            // writes nothing.
            if (isRepeated) {
                for (element in value as List<*>) {
                    // A group uses protobuf's start-group (3) and end-group (4) wire types around
                    // the message bytes instead of a length-prefixed value.
                    if (type == FieldType.GROUP) {
                        val message = element as MessageLite
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, type.wireType)
                    FieldSet.writeElement(output, type, element)
                }
            } else if (type == FieldType.GROUP) {
                val message = value as MessageLite
                output.writeTag(number, 3)
                message.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                FieldSet.writeElement(output, type, value)
            }
            // After each entry is written, the cursor advances. When the iterator is exhausted,
            // secondary becomes null, which ends this and every later call.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    // Reads a Gservices value, caching it and bulk-loading the keys that share a known prefix.
    fun getGservicesValue(): Any? {
        val supplier = primary as J1_2
        val gServiceName = secondary as String
        val contentResolver = (supplier.b as Context).contentResolver
        val instance = z1_2.a
        // The check runs before the lock is taken, so a missing resolver fails without touching
        // the shared cache state.
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        var str: String? = null
        // Every cache read and write happens under the lock on the shared instance. The single-key
        // query further down runs outside the lock.
        synchronized(instance) {
            // The first call creates the cache and registers a content observer. A later call
            // whose flag was raised empties all cached maps and makes a new version token.
            if (instance.b == null) {
                instance.a.set(false)
                instance.b = HashMap<Any?, Any?>(16, 1.0f)
                instance.g = Any()
                contentResolver.registerContentObserver(y1_2.a, true, C1_2(instance, 0))
            } else if (instance.a.getAndSet(false)) {
                instance.b.clear()
                instance.c.clear()
                instance.d.clear()
                instance.e.clear()
                instance.f.clear()
                instance.g = Any()
                instance.h = false
            }
            // This token is compared again before the fetched value is stored, so a value fetched
            // across a reset is not written into the emptied cache.
            version = instance.g
            // containsKey lets a cached null be returned without a query, which an absent key
            // would not allow.
            if (instance.b.containsKey(gServiceName)) {
                val str2 = instance.b[gServiceName] as String?
                if (str2 != null) {
                    str = str2
                }
                return str
            }
            // A name under one of the known prefixes never goes to the single-key query. Instead,
            // all prefixed keys are loaded in bulk once, and the result is whatever that load left
            // in the cache, or null.
            for (prefix in instance.i) {
                if (gServiceName.startsWith(prefix)) {
                    if (!instance.h) {
                        val prefixes = instance.i
                        run loadPrefixed@{
                            val map = try {
                                j2_2.e(contentResolver, prefixes, j2_2(2))
                            } catch (e: E1_2) {
                                // A failed bulk query skips the merge and leaves the loaded flag
                                // unset, so the next call for a prefixed name tries the bulk load
                                // again.
                                return@loadPrefixed
                            }
                            // Keys already held in the four other maps are dropped from the bulk
                            // result before it is merged in.
                            if (!map.isEmpty()) {
                                val keySet = map.keys
                                keySet.removeAll(instance.c.keys)
                                keySet.removeAll(instance.d.keys)
                                keySet.removeAll(instance.e.keys)
                                keySet.removeAll(instance.f.keys)
                            }
                            if (!map.isEmpty()) {
                                if (instance.b.isEmpty()) {
                                    instance.b = map
                                } else {
                                    instance.b.putAll(map)
                                }
                            }
                            instance.h = true
                        }
                        if (instance.b.containsKey(gServiceName)) {
                            val str3 = instance.b[gServiceName] as String?
                            if (str3 != null) {
                                str = str3
                            }
                            return str
                        }
                    }
                    return str
                }
            }
        }
        // The value fetched here is returned even when the version check stops it from being
        // cached.
        var fetched: String?
        try {
            fetched = j2_2.d(contentResolver, gServiceName)
        } catch (e: E1_2) {
            return str
        }
        if (fetched != null && fetched.equals(null)) {
            fetched = null
        }
        synchronized(instance) {
            if (version === instance.g) {
                instance.b[gServiceName] = fetched
            }
        }
        if (fetched != null) {
            str = fetched
        }
        return str
    }

    /**
     * Runs each function in the primary map in ascending key order. Before each call, the event's
     * current value is cloned. It is restored from that clone when the mapped code is 2, or -1
     * (the outcome was not the checked result type). Any other code keeps the changes, so a code
     * of 1 leaves them in place.
     */
    fun applyFunctions(context: ScriptContext, event: TrackedEvent) {
        val wrapper = Q2_2(event)
        val before = primary as TreeMap<Any?, Any?>
        for (key in before.keys) {
            val snapshot = (event.current as com.google.android.gms.internal.measurement.c_2)
                .clone() as com.google.android.gms.internal.measurement.c_2
            val outcome = (before[key] as com.google.android.gms.internal.measurement.o_2)
                .a(context, Collections.singletonList(wrapper))
            val code: Int
            if (outcome is com.google.android.gms.internal.measurement.g_2) {
                code = A1_2.m(outcome.a)
            } else {
                code = -1
            }
            if (code != 2 && code != -1) {
                continue
            }
            event.current = snapshot
        }
        // Functions in the secondary map run afterwards, in key order, only for their effect.
        // Their outcomes are never used to roll the event back.
        val after = secondary as TreeMap<Any?, Any?>
        for (key in after.keys) {
            val outcome = (after[key] as com.google.android.gms.internal.measurement.o_2)
                .a(context, Collections.singletonList(wrapper))
            if (outcome is com.google.android.gms.internal.measurement.g_2) {
                A1_2.m(outcome.a)
            }
        }
    }

    /**
     * For example, if collectRows yields ["kotlin", "collections"] and ["Map", "Entry"], the
     * result is "kotlin/collections/Map.Entry". An empty first list gives just "Map.Entry".
     */
    override fun getQualifiedClassName(index: Int): String {
        val parts = collectRows(index)
        val list = parts.first as List<*>
        val string = (parts.second as List<*>).joinToString(".")
        return if (list.isEmpty()) {
            string
        } else {
            list.joinToString("/") + "/" + string
        }
    }

    /**
     * primary is the selector applied to the upstream Observable. A null result fails with the
     * message below, and downstream receives items on the scheduler held in secondary.
     */
    override fun apply(upstream: Any): Any {
        val observable = upstream as Observable<*>
        val source = (primary as Function<Any, Any>).apply(observable)
        Preconditions.requireNonNull(source, "The selector returned a null ObservableSource")
        return Observable.wrap(source as ObservableSource<Any>).observeOn(secondary as Scheduler)
    }

    override fun createPlaylistParser(
        multivariantPlaylist: MultivariantPlaylist,
        previousMediaPlaylist: MediaPlaylist?,
    ): LoadableParser {
        // The new parser is passed to e1_2 together with the stream keys list kept in secondary.
        val parser = PlaylistParser(multivariantPlaylist, previousMediaPlaylist)
        val streamKeys = secondary as List<*>
        return e1_2(parser, streamKeys)
    }

    /**
     * Counts one lost event for the pair.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {
        recordLostEvent(reason, category, 1L)
    }

    /**
     * Polls until poll returns null or the queue reports empty after a successful poll.
     */
    override fun clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    /**
     * Each item in the envelope is recorded on its own. A throwable is logged and not rethrown,
     * and items recorded before the failure stay counted.
     */
    override fun recordLostEnvelope(reason: DiscardReason, envelope: c_2?) {
        if (envelope == null) {
            return
        }
        try {
            val iterator = (envelope.b as Collection<*>).iterator()
            while (iterator.hasNext()) {
                recordLostEnvelopeItem(reason, iterator.next() as SentryEnvelopeItem)
            }
        } catch (th: Throwable) {
            (secondary as SentryOptions).logger.g(SentryLevel.ERROR, th, "Unable to record lost envelope.")
        }
    }

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {
        try {
            // Counting is keyed by the reason and category strings.
            recordLostCount(reason.reason, category.category, count)
        } catch (th: Throwable) {
            (secondary as SentryOptions).logger.g(SentryLevel.ERROR, th, "Unable to record lost event.")
        }
    }

    override fun recordLostEnvelopeItem(reason: DiscardReason, item: SentryEnvelopeItem?) {
        val options = secondary as SentryOptions
        if (item == null) {
            return
        }
        try {
            val itemType = item.a.c
            // A lost client-report item does not count as lost. Its own counts are added back
            // through restoreCounts, so they can be reported again later.
            if (SentryItemType.ClientReport == itemType) {
                try {
                    restoreCounts(item.getClientReport(options.serializer))
                } catch (e: Exception) {
                    options.logger.r(SentryLevel.ERROR, "Unable to restore counts from previous client report.")
                }
            } else {
                val category = categoryOf(itemType)
                // A lost transaction also counts its spans as lost: the span list size plus one.
                // For example, 4 spans add 5 to the span category, and the transaction itself adds
                // 1 below.
                if (category == DataCategory.Transaction) {
                    val transaction = item.getTransaction(options.serializer)
                    if (transaction != null) {
                        val spans = transaction.s
                        recordLostCount(reason.reason, DataCategory.Span.category, spans.size + 1L)
                    }
                }
                recordLostCount(reason.reason, category.category, 1L)
            }
        } catch (th: Throwable) {
            options.logger.g(SentryLevel.ERROR, th, "Unable to record lost envelope item.")
        }
    }

    /**
     * Returns the raw entry at index with no bounds check beyond the list's own.
     */
    override fun getString(index: Int): String {
        return (primary as StringTable).strings[index] as String
    }

    /**
     * True when any name on the chain from index to the root has kind ordinal 2.
     */
    override fun isLocalClassName(index: Int): Boolean {
        return collectRows(index).third as Boolean
    }

    override fun attachReportToEnvelope(envelope: c_2): c_2 {
        val options = secondary as SentryOptions
        val date = DateUtil.currentDateTime()
        val storage = primary as q_2
        val events = ArrayList<DiscardedEvent>()
        // getAndSet(0) drains each counter as it is read, so a count goes into at most one report.
        // Counters at zero are skipped.
        for (entry in (storage.b as Map<*, *>).entries) {
            val count = (entry.value as AtomicLong).getAndSet(0L)
            if (count > 0L) {
                val key = entry.key as ClientReportKey
                events.add(DiscardedEvent(key.a, key.b, count))
            }
        }
        val report: ClientReport?
        if (events.isEmpty()) {
            report = null
        } else {
            report = ClientReport(date, events)
        }
        // With nothing to report, the same envelope object comes back unchanged.
        if (report == null) {
            return envelope
        }
        try {
            options.logger.r(SentryLevel.DEBUG, "Attaching client report to envelope.")
            // A new envelope is built with the original header, copies of all original items, and
            // the report appended last.
            val arrayList = ArrayList<SentryEnvelopeItem>()
            val iterator = (envelope.b as Collection<*>).iterator()
            while (iterator.hasNext()) {
                arrayList.add(iterator.next() as SentryEnvelopeItem)
            }
            arrayList.add(SentryEnvelopeItem.fromClientReport(options.serializer, report))
            return c_2(envelope.a as SentryEnvelopeHeader, arrayList)
        } catch (th: Throwable) {
            options.logger.g(SentryLevel.ERROR, th, "Unable to attach client report to envelope.")
            return envelope
        }
    }

    /**
     * The queue is empty exactly when the consumer and producer point at the same node.
     */
    override fun isEmpty(): Boolean {
        return (secondary as AtomicReference<*>).get() as QueueNode? ===
            (primary as AtomicReference<*>).get() as QueueNode?
    }

    override fun createPlaylistParser(): LoadableParser {
        val parser = PlaylistParser()
        val streamKeys = secondary as List<*>
        return e1_2(parser, streamKeys)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        // The trace wraps only codec creation and adapter construction. Configuration happens
        // after endTrace.
        val name = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            PlayerUtil.beginTrace("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            // The two handler threads come from the suppliers in primary and secondary.
            adapter = AsyncCodecAdapter(
                codec,
                (primary as HandlerThreadSupplier).get() as HandlerThread,
                (secondary as HandlerThreadSupplier).get() as HandlerThread
            )
            PlayerUtil.endTrace()
            AsyncCodecAdapter.configure(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return adapter
        } catch (e: Exception) {
            // On any failure, the adapter is released if it was built; otherwise the bare codec is
            // released if it exists. The exception is then rethrown.
            if (adapter == null) {
                if (codec != null) {
                    codec.release()
                }
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * The layout is the scheme, a 0 byte, the value (or nothing) with a 0 byte, the duration and
     * id as 8-byte longs, and then the data. For example, scheme "ab", a null value and 3 data
     * bytes give 2+1+0+1+8+8+3 = 23 bytes.
     */
    fun serializeRecord(eventRecord: EventRecord): ByteArray {
        val byteArrayOutputStream = primary as ByteArrayOutputStream
        // The shared buffer is reset for each record, and toByteArray hands back a separate array,
        // so earlier results are not overwritten.
        byteArrayOutputStream.reset()
        val dataOutputStream = secondary as DataOutputStream
        try {
            // writeBytes keeps only the low byte of each char.
            dataOutputStream.writeBytes(eventRecord.scheme)
            dataOutputStream.writeByte(0)
            val str = eventRecord.value
            dataOutputStream.writeBytes(str ?: "")
            dataOutputStream.writeByte(0)
            dataOutputStream.writeLong(eventRecord.duration)
            dataOutputStream.writeLong(eventRecord.id)
            dataOutputStream.write(eventRecord.data)
            dataOutputStream.flush()
            return byteArrayOutputStream.toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun offer(value: Any?): Boolean {
        // Null is rejected because poll uses a null value to signal an empty queue.
        if (value == null) {
            throw NullPointerException("Null is not a valid element")
        }
        val node = QueueNode()
        node.value = value
        ((primary as AtomicReference<Any?>).getAndSet(node) as QueueNode).lazySet(node)
        return true
    }

    fun findBackendFactory(name: String): CctBackendFactory? {
        // On the first call, the name-to-class map is built from service metadata and kept in
        // secondary. An empty map is kept too when the metadata cannot be read, so the lookup is
        // not tried again.
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    t_2.s("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                    // serviceInfo.metaData to be filled.
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        128
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        t_2.s("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                t_2.s("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val backends: Map<String, String>
            if (bundle == null) {
                t_2.s("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val entry = bundle.get(key)
                    // Only string values under keys starting with "backend:" count. Each
                    // comma-separated, trimmed, non-empty name maps to the key minus its
                    // 8-character prefix. For example, "backend:pkg.Factory" with value "cct, x"
                    // maps both cct and x to pkg.Factory. A later key can overwrite an earlier one
                    // for the same name.
                    if (entry is String && key.startsWith("backend:")) {
                        for (part in entry.split(",")) {
                            val trimmed = part.trim()
                            if (!trimmed.isEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        val className = (secondary as Map<String, String>)[name] ?: return null
        try {
            // The class is built through its no-arg constructor. The listed reflection failures
            // are logged and end in a null return, but a class that is not a CctBackendFactory
            // makes asSubclass throw ClassCastException, which is not caught here.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            t_2.t("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            t_2.t("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            t_2.t("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            t_2.t("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            t_2.t("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Takes the value from the node after the consumer's current node, clears it from that node,
     * and makes that node the new consumer position.
     */
    override fun poll(): Any? {
        val consumerRef = secondary as AtomicReference<Any?>
        val current = consumerRef.get() as QueueNode
        val next = current.get() as QueueNode?
        if (next != null) {
            val value = next.value
            next.value = null
            consumerRef.lazySet(next)
            return value
        }
        // No link yet, but the producer has moved on, so an offer is between its swap and its
        // link. The loop spins until that link becomes visible.
        if (current !== (primary as AtomicReference<*>).get() as QueueNode?) {
            var following: QueueNode?
            do {
                following = current.get() as QueueNode?
            } while (following == null)
            val node = following as QueueNode
            val value = node.value
            node.value = null
            consumerRef.lazySet(node)
            return value
        }
        return null
    }

    @Throws(Exception::class)
    fun getBytesOrEmpty(): ByteArray {
        // The Callable in secondary is called only while primary is null. A loader that returns
        // null is called again on the next use, and its exceptions propagate.
        if (primary as ByteArray? == null) {
            val loader = secondary as Callable<*>?
            if (loader != null) {
                primary = loader.call() as ByteArray?
            }
        }
        val bytes = primary as ByteArray?
        return bytes ?: ByteArray(0)
    }

    fun resolveLoginProvider(): LoginStrategy {
        val loginApp = (secondary as AccountProvider).findLoginApp()
        var browserStrategy: BrowserLoginStrategyHolder? = null
        val sdkStrategy: login.SdkLoginStrategy?
        if (loginApp != null) {
            val intent = Intent("com.yandex.auth.action.YA_SDK_LOGIN")
            intent.setPackage(loginApp.packageName)
            sdkStrategy = login.SdkLoginStrategy(intent)
        } else {
            sdkStrategy = null
        }
        if (sdkStrategy != null) {
            return sdkStrategy
        }
        val context = primary as Context
        val packageManager = context.packageManager
        val uri = Uri.parse("https://ya.ru")
        var browser = 0
        // Otherwise, browsers that handle a web VIEW intent are matched against the candidates.
        // Among the matches, the candidate with the greatest k_2.i value is kept, and 0 means none
        // matched.
        for (info in packageManager.queryIntentActivities(
            Intent("android.intent.action.VIEW", uri),
            PackageManager.MATCH_DEFAULT_ONLY
        )) {
            for (candidate in EnumUtil.values(2)) {
                if (info.activityInfo.packageName == kotlin.jvm.internal.k_2.h(candidate)
                    && (browser == 0 || kotlin.jvm.internal.k_2.i(browser) < kotlin.jvm.internal.k_2.i(candidate))
                ) {
                    browser = candidate
                }
            }
        }
        val pkg: String?
        if (browser != 0) {
            pkg = kotlin.jvm.internal.k_2.h(browser)
        } else {
            pkg = null
        }
        if (pkg != null) {
            browserStrategy = login.BrowserLoginStrategy(context, pkg)
        }
        // With no matching app or browser, the fallback strategy is returned.
        if (browserStrategy != null) {
            return browserStrategy
        }
        return login.FallbackLoginStrategy()
    }

    @Synchronized
    fun snapshotList(): ArrayList<Any?> {
        val copyList = ArrayList<Any?>()
        // When secondary is set, primary is read too and is expected to be non-null. The result
        // lists primary's report first.
        if (secondary as CellTracker? != null) {
            copyList.add((primary as CellTracker).currentReport())
            copyList.add((secondary as CellTracker).currentReport())
            return copyList
        }
        val first = primary as CellTracker?
        if (first != null) {
            copyList.add(first.currentReport())
        }
        return copyList
    }

    override fun subscribe(activity: Activity) {
        if (activity is FragmentActivity) {
            // The callback is built once, with the first FragmentActivity seen, and reused for
            // later ones.
            if (secondary as FragmentLifecycleCallback? == null) {
                secondary = FragmentLifecycleCallback(primary as FragmentEventListener, activity)
            }
            val supportFragmentManager = activity.supportFragmentManager
            // Unregistering first keeps the callback from being listed twice when the same
            // activity subscribes again.
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(secondary as FragmentLifecycleCallback)
            val callback = secondary as FragmentLifecycleCallback
            // The callback, wrapped in W_2, is added straight to the fragment manager's dispatcher
            // list instead of through the register call.
            val dispatcher = supportFragmentManager.o
            (dispatcher.b as CopyOnWriteArrayList<Any?>).add(W_2(callback))
        }
    }

    fun postEvent(typefaceResult: TypefaceResult) {
        val result = typefaceResult.result
        val handler = secondary as Handler
        val callback = primary as q_2
        // Result 0 posts the typeface to the callback; any other value posts that result code.
        // Either way the callback runs on the thread of the handler in secondary.
        if (result == 0) {
            handler.post(ValueCallback(callback, 29, typefaceResult.typeface))
        } else {
            handler.post(CodeCallback(result, 6, callback))
        }
    }

    override fun unsubscribe(activity: Activity) {
        // Does nothing until subscribe has created the callback.
        if (activity is FragmentActivity && secondary as FragmentLifecycleCallback? != null) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(secondary as FragmentLifecycleCallback)
        }
    }

    @Throws(FileNotFoundException::class)
    fun openFileStream(): io.sentry.instrumentation.file.e_2 {
        val file = secondary as File
        val exists = file.exists()
        val file2 = primary as File
        // If the backup in secondary exists, it replaces the primary file before reading, so the
        // reader sees that backup's content.
        if (exists) {
            file2.delete()
            file.renameTo(file2)
        }
        return LoginStrategy.wrapInputStream(FileInputStream(file2), file2)
    }

    fun recordLostCount(reason: String, category: String, count: Long?) {
        val key = ClientReportKey(reason, category)
        // Only keys already present in the counter map are counted; other reason and category
        // pairs are silently ignored. A null count throws NullPointerException at the !! when the
        // key exists.
        val counter = ((primary as q_2).b as Map<*, *>)[key] as AtomicLong?
        if (counter != null) {
            counter.addAndGet(count!!)
        }
    }

    override fun findClassData(classId: ClassIdentifier): ClassData? {
        val resolver = secondary as DescriptorResolver
        resolver.components().configuration
        val version = MetadataVersion.CURRENT
        // The lookup uses the current metadata version, and a class the finder cannot locate gives
        // null.
        val binaryClass = LoginStrategy.findBinaryClass(primary as ClassFileFinder, classId, version) ?: return null
        ClassIds.classIdOf(binaryClass.klass) == classId
        return resolver.readClassData(binaryClass)
    }

    /**
     * Adds each discarded event's quantity back onto the matching counter, keyed by its reason and
     * category.
     */
    fun restoreCounts(report: ClientReport?) {
        if (report == null) {
            return
        }
        for (element in report.b as ArrayList<*>) {
            val event = element as DiscardedEvent
            val reason = event.a
            val quantity = event.c
            recordLostCount(reason, event.b, quantity)
        }
    }

    @Throws(IOException::class)
    fun openAtomicFile(): SafeFileOutputStream {
        val file = primary as File
        // If an existing backup is present, the primary file is deleted and the backup is kept.
        // With no backup, the primary is renamed to become the backup, and a failed rename is only
        // logged.
        if (file.exists()) {
            val file2 = secondary as File
            if (file2.exists()) {
                file.delete()
            } else if (!file.renameTo(file2)) {
                PlayerUtil.warn(
                    "AtomicFile",
                    "Couldn't rename file " + file + " to backup file " + file2
                )
            }
        }
        try {
            return SafeFileOutputStream(file)
        } catch (e: FileNotFoundException) {
            // A first FileNotFoundException is treated as a missing parent directory: it is
            // created and the open is tried once more. If the parent is null or mkdirs returns
            // false, an IOException is thrown.
            val parentFile = file.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create ".concat(file.toString()), e)
            }
            try {
                return SafeFileOutputStream(file)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create ".concat(file.toString()), e2)
            }
        }
    }

    companion object {
        @JvmField
        var instance: ServiceHub? = null

        @JvmStatic
        fun getAppSetPreferences(context: Context): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences("app_set_id_storage", 0)
        }

        @JvmStatic
        @Throws(AppSetException::class)
        fun storeAppSetLastUsedTime(context: Context) {
            val appSetPreferences = getAppSetPreferences(context)
            val currentTime = System.currentTimeMillis()
            // commit() writes synchronously and returns false on failure, which is logged and then
            // thrown as AppSetException.
            if (!appSetPreferences.edit().putLong("app_set_id_last_used_time", currentTime).commit()) {
                val packageName = context.packageName.toString()
                t_2.c(
                    "AppSet",
                    "Failed to store app set ID last used time for App ${packageName}"
                )
                throw AppSetException("Failed to store the app set ID last used time.")
            }
        }

        @JvmStatic
        fun categoryOf(itemType: SentryItemType): DataCategory {
            if (SentryItemType.Event == itemType) {
                return DataCategory.Error
            }
            if (SentryItemType.Session == itemType) {
                return DataCategory.Session
            }
            if (SentryItemType.Transaction == itemType) {
                return DataCategory.Transaction
            }
            if (SentryItemType.UserFeedback == itemType) {
                return DataCategory.UserReport
            }
            if (SentryItemType.Profile == itemType) {
                return DataCategory.Profile
            }
            if (SentryItemType.Statsd == itemType) {
                return DataCategory.MetricBucket
            }
            if (SentryItemType.Attachment == itemType) {
                return DataCategory.Attachment
            }
            if (SentryItemType.CheckIn == itemType) {
                return DataCategory.Monitor
            }
            return DataCategory.Default
        }

        // Encodes each name as a JSON string without its opening quote.
        @JvmStatic
        fun fromStrings(vararg strArr: String): ServiceHub {
            try {
                val strings = arrayOfNulls<ByteString>(strArr.size)
                val buffer = Buffer()
                for (i in strArr.indices) {
                    // writeQuoted writes the name in double quotes. readByte drops the opening
                    // quote, and the rest, closing quote included, becomes the ByteString. For
                    // example, id is stored as the three bytes i, d and a double quote.
                    JsonStrings.writeQuoted(buffer, strArr[i])
                    buffer.readByte()
                    strings[i] = buffer.readByteString(buffer.size)
                }
                // A copy of the names goes to primary and the prepared options to secondary.
                return ServiceHub(strArr.clone(), OptionsFactory.of(strings))
            } catch (iOException: IOException) {
                // The buffer lives in memory, so an IOException here is reported as an
                // AssertionError.
                throw AssertionError(iOException)
            }
        }
    }
}
