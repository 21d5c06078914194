/*
 * Builds and posts download notifications, and the same class also implements several unrelated
 * callback interfaces. The companion functions share the channel "download_channel" and the id
 * 1331. buildProgressNotification averages item percentages into one progress notification,
 * cancelProgressNotification removes that id, and showDownloadCompleted posts a separate
 * notification per release at 1331 plus its epId. On the instance side, only get() depends on
 * kind, mapping each value to one lookup. selectTracks turns each group's bitrates into fixed or
 * adaptive selections with bitrate checkpoints, and accept sends one binder transaction whose
 * reply is checked before both parcels are recycled.
 */
package app.core2

import analytics.PaywallIntent

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.Log

import app.adapters.BigTextStyle
import app.model.DownloadedRelease
import app.mapping2.EntityMapper

import bandwidth.TrackParams

import client.ServiceClient

import collect.ArrayImmutableList
import collect.ImmutableList
import collect.ImmutableListBuilder
import collect.ListMultimap
import collect.MultimapValues
import collect.NaturalOrder
import collect.TreeKeysBuilder

import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.l4_2

import compat.SystemServices

import foreground.ForegroundBehavior

import functions.FunctionBase

import io.sentry.a1_2

import media.download.FixedSelection

import notifications.NotificationBuilder

import parcelable.ParcelWriter

import platform.CrcTable

import remote.RemoteCall

import suppliers.Supplier

import tasks.CancelledTask
import tasks.LaunchViewModel
import tasks.SuccessContinuation
import tasks.TaskSource

import trackselection.AdaptiveSelection
import trackselection.BaseSelection
import trackselection.Checkpoint
import trackselection.TrackGroup
import trackselection.TrackSelection
import trackselection.TrackSelectionFactory

import work.DrmExtra

/**
 * kind is read only by get(); every other override behaves the same whatever its value.
 */
class DownloadNotifier(@JvmField val kind: Int) : PaywallIntent, io.sentry.clientreport.f_2, FunctionBase, RemoteCall,
    SuccessContinuation, TrackSelectionFactory, Supplier {

    /**
     * The api argument is ignored and kind becomes 0, so get() on such an instance takes its else
     * branch.
     */
    constructor(api: AppSetApi) : this(0)

    /**
     * The bundle is always dropped; the only effect is a debug log, written when the tag is
     * loggable at level 3 (Log.DEBUG).
     */
    override fun logEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun getArity(): Int = 1

    companion object {
        @JvmStatic
        fun getDownloadListIntent(context: Context): PendingIntent {
            // The activity class is resolved by name at runtime, so Class.forName throws if it is
            // absent; request code 0 with FLAG_IMMUTABLE means every call yields an equivalent
            // intent.
            return PendingIntent.getActivity(
                context, 0,
                Intent(context, Class.forName("tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity")),
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        @JvmStatic
        fun buildProgressNotification(context: Context, items: List<DownloadedRelease>): DrmExtra? {
            // Returning null on an empty list also keeps the division by items.size below from
            // dividing by zero.
            if (items.isEmpty()) return null
            var content = ""
            var percentage = 0
            for (ek in items) {
                // The fractional part of each percentage is dropped before summing, and the
                // division truncates again: items at 33.9 and 66.9 give (33 + 66) / 2 = 49.
                percentage += ek.percentage.toInt()
                content += with(EntityMapper) { ek.formatTitle() } + "\n"
            }
            percentage /= items.size
            // Drop the trailing line break
            if (content.isNotEmpty()) {
                // Every item appended a "\n", so for a non-empty list content is never empty here
                // and exactly one trailing break is removed.
                content = content.subSequence(0, content.length - 1).toString()
            }
            val builder = createNotificationBuilder(context,
                getDownloadListIntent(context), content, 2131951819)
            // Determinate progress out of 100, fed by the averaged percentage.
            builder.progressMax = 100
            builder.progress = percentage
            builder.progressIndeterminate = false
            // Flag 2 is set here and cleared again in showDownloadCompleted.
            builder.setFlag(2, true)
            builder.showWhen = false
            // Uses the same id 1331 that cancelProgressNotification cancels; the last argument is
            // 1 from Android Q onward and 0 before.
            return DrmExtra(1331, builder.build(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 1 else 0)
        }

        @JvmStatic
        fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

        @JvmStatic
        fun cancelProgressNotification(context: Context) {
            // Does nothing when the notification service cannot be obtained.
            SystemServices.getSystemService(context, NotificationManager::class.java)?.cancel(1331)
        }

        @JvmStatic
        fun createNotificationBuilder(context: Context, intent: PendingIntent, content: String?, heading: Int): NotificationBuilder {
            val builder = NotificationBuilder(context, "download_channel")
            builder.notification.icon = 2131231057
            // A heading of 0 leaves the title unset instead of looking up a resource.
            if (heading != 0) builder.contentTitle = NotificationBuilder.limitLength(context.resources.getString(heading))
            builder.contentIntent = intent
            // Null content means no big-text style is attached.
            if (content != null) {
                val bigTextStyle = BigTextStyle()
                bigTextStyle.bigText = NotificationBuilder.limitLength(content)
                builder.setStyle(bigTextStyle)
            }
            return builder
        }

        @JvmStatic
        fun showDownloadCompleted(context: Context, downloadedRelease: DownloadedRelease) {
            val builder = NotificationBuilder(context.applicationContext, "download_channel")
            val intent = getDownloadListIntent(context)
            val title = with(EntityMapper) { downloadedRelease.formatTitle() }
            builder.notification.icon = 2131231057
            builder.contentTitle = NotificationBuilder.limitLength(context.resources.getString(2131951896))
            builder.contentIntent = intent
            // A null title leaves bigTextStyle null, and that null is still passed to setStyle.
            var bigTextStyle: BigTextStyle? = null
            if (title != null) {
                bigTextStyle = BigTextStyle()
                bigTextStyle.bigText = NotificationBuilder.limitLength(title)
            }
            builder.setStyle(bigTextStyle)
            // Progress is reset to zero, flag 2 is cleared and the timestamp is shown, the
            // opposite of the progress notification's settings.
            builder.progressMax = 0
            builder.progress = 0
            builder.progressIndeterminate = false
            builder.setFlag(2, false)
            builder.showWhen = true
            // ForegroundBehavior is applied only when CrcTable.sdkInt is at least 31.
            if (CrcTable.sdkInt >= 31) ForegroundBehavior.applyTo(builder)
            // The id is 1331 plus epId, so epId 5 posts at 1336; an epId of 0 would reuse the
            // progress notification's id and replace it.
            val notification = builder.build()
            // One notification per release, offset from the progress notification id
            (context.getSystemService("notification") as NotificationManager).notify(1331 + downloadedRelease.epId, notification)
        }
    }

    // Reads the flag value selected by kind
    override fun get(): Any? {
        return when (kind) {
            // In every branch the first get() result is discarded and the branch's value is the
            // a() result, cast as shown.
            13 -> {
                i3_2.b.get()
                k3_2.a.a() as Boolean
            }
            14 -> {
                d4_2.b.get()
                f4_2.i.a() as Boolean
            }
            15 -> {
                // Long results are narrowed to Int for kinds 15, 18, 21, 26, 27 and the else
                // branch, but kept as Long for 24 and 25.
                W2_2.b.get()
                (Y2.Q.a() as Long).toInt()
            }
            16 -> {
                j4_2.b.get()
                l4_2.b.a() as Boolean
            }
            17 -> {
                L3_2.b.get()
                N3_2.a.a() as Boolean
            }
            18 -> {
                W2_2.b.get()
                (Y2.U.a() as Long).toInt()
            }
            19 -> {
                F3_2.b.get()
                H3_2.a.a() as Boolean
            }
            20 -> {
                d4_2.b.get()
                f4_2.f.a() as Boolean
            }
            21 -> {
                W2_2.b.get()
                (Y2.W.a() as Long).toInt()
            }
            22 -> {
                W2_2.b.get()
                Y2.c0.a() as String?
            }
            23 -> {
                c3_2.b.get()
                e3_2.b.a() as Boolean
            }
            24 -> {
                W2_2.b.get()
                Y2.h.a() as Long
            }
            25 -> {
                W2_2.b.get()
                Y2.C.a() as Long
            }
            26 -> {
                W2_2.b.get()
                (Y2.a0.a() as Long).toInt()
            }
            27 -> {
                W2_2.b.get()
                (Y2.m.a() as Long).toInt()
            }
            28 -> {
                X3_2.b.get()
                Z3_2.f.a() as String?
            }
            else -> {
                // Any kind outside 13 to 28, including 0 from the secondary constructor, lands
                // here.
                X3_2.b.get()
                (Z3_2.d.a() as Long).toInt()
            }
        }
    }

    /**
     * Returns the envelope unchanged.
     */
    override fun i(envelope: io.sentry.internal.debugmeta.c_2): io.sentry.internal.debugmeta.c_2 = envelope

    /**
     * c, d, e and f all discard their arguments.
     */
    override fun c(reason: io.sentry.clientreport.d_2, category: io.sentry.h_2) = Unit

    /**
     * Each group's tracks become a FixedSelection when there is one track, or an AdaptiveSelection
     * when there are several. The adaptive ones share checkpoints recorded while the groups step
     * through their sorted bitrates, from lowest to highest.
     */
    @Suppress("UNCHECKED_CAST")
    override fun selectTracks(definitions: Array<TrackGroup?>, trackParams: TrackParams): Array<TrackSelection?> {
        // Checkpoint builders only for adaptive definitions (more than one track)
        val checkpointBuilders = ArrayList<Any?>()
        for (i in definitions.indices) {
            val definition = definitions[i]
            // Null or single-track groups get a null builder and so no checkpoints; each adaptive
            // builder starts with Checkpoint(0, 0).
            if (definition != null && definition.tracks.size > 1) {
                val builder = ImmutableList.builder()
                builder.add(Checkpoint(0L, 0L))
                checkpointBuilders.add(builder)
            } else {
                checkpointBuilders.add(null)
            }
        }
        val length = definitions.size
        // Sorted bitrates per definition, unknown bitrates counted as 0
        val sortedBitrates = arrayOfNulls<LongArray>(length)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition == null) {
                sortedBitrates[i] = LongArray(0)
            } else {
                val tracks = definition.tracks
                val bitrates = LongArray(tracks.size)
                sortedBitrates[i] = bitrates
                for (j in tracks.indices) {
                    var bitrate = definition.group.formats[tracks[j]].bitrate
                    if (bitrate == -1L) {
                        bitrate = 0L
                    }
                    bitrates[j] = bitrate
                }
                // Sorted ascending, so index 0 is each group's lowest bitrate.
                bitrates.sort()
            }
        }
        // startBitrateArray holds each group's current index into its sorted bitrates, and
        // startBitrateArray2 holds the bitrate at that index; all start at the lowest, or at 0 for
        // empty groups.
        val startBitrateArray = IntArray(length)
        val startBitrateArray2 = LongArray(length)
        for (i in 0 until length) {
            val bitrates = sortedBitrates[i]!!
            startBitrateArray2[i] = if (bitrates.isEmpty()) 0L else bitrates[0]
        }
        // Records the first checkpoint, with every group at its lowest bitrate.
        AdaptiveSelection.addCheckpoints(checkpointBuilders, startBitrateArray2)
        // Switch points keyed by normalized log-bitrate midpoints
        val multimap: ListMultimap = TreeKeysBuilder(NaturalOrder.INSTANCE).arrayListValues().build()
        for (i in 0 until length) {
            val bitrates = sortedBitrates[i]!!
            // A group with n bitrates contributes n − 1 switch points, one between each
            // neighbouring pair.
            if (bitrates.size > 1) {
                var lastIndex = bitrates.size
                val logBitrates = DoubleArray(lastIndex)
                for (j in bitrates.indices) {
                    val bitrate = bitrates[j]
                    logBitrates[j] = if (bitrate != -1L) Math.log(bitrate.toDouble()) else 0.0
                }
                lastIndex--
                val range = logBitrates[lastIndex] - logBitrates[0]
                for (j in 0 until lastIndex) {
                    val midpoint = (logBitrates[j] + logBitrates[j + 1]) * 0.5
                    // The key places the midpoint on a 0 to 1 scale. For bitrates 1000, 2000 and
                    // 4000, range is 2·ln2 and the midpoints give keys 0.25 and 0.75; when all
                    // bitrates are equal, every key is 1.0.
                    val key: Double = if (range == 0.0) 1.0 else (midpoint - logBitrates[0]) / range
                    val value: Int = i
                    // This inlined multimap put keeps totalSize in step. Groups producing the same
                    // key share one list, in ascending group order.
                    val map = multimap.backingMap as MutableMap<Any?, Any?>
                    val collection = map[key] as MutableCollection<Any?>?
                    if (collection == null) {
                        val newCollection = multimap.listFactory.get() as MutableList<Any?>
                        if (!newCollection.add(value)) {
                            // Reached only if a fresh list rejects an add.
                            throw AssertionError("New Collection violated the Collection spec")
                        }
                        multimap.totalSize++
                        map[key] = newCollection
                        // The value is already stored in the new list, so the add below must be
                        // skipped.
                        continue
                    }
                    if (collection.add(value)) {
                        multimap.totalSize++
                    }
                }
            }
        }
        // The values view is created once and cached on the multimap.
        var values = multimap.valuesView
        if (values == null) {
            values = MultimapValues(0, multimap)
            multimap.valuesView = values
        }
        // Each group index appears once per switch point, in the multimap's key iteration order.
        val switchOrder = ImmutableList.copyOf(values)
        for (i in 0 until switchOrder.size) {
            val intValue = switchOrder[i] as Int
            // Each appearance advances that group by one index, so a group with n bitrates ends at
            // n − 1 and never reads past its array; 1000, 2000, 4000 steps 0→1→2.
            val nextIndex = ++startBitrateArray[intValue]
            startBitrateArray2[intValue] = sortedBitrates[intValue]!![nextIndex]
            // A checkpoint is added after every single step, using the current bitrates of all
            // groups.
            AdaptiveSelection.addCheckpoints(checkpointBuilders, startBitrateArray2)
        }
        for (i in definitions.indices) {
            if (checkpointBuilders[i] != null) {
                // Adaptive groups end with their top bitrate doubled, for example 4000 becomes
                // 8000, before the final checkpoint; other groups keep their value.
                startBitrateArray2[i] = startBitrateArray2[i] * 2
            }
        }
        AdaptiveSelection.addCheckpoints(checkpointBuilders, startBitrateArray2)
        val allCheckpoints = ImmutableList.builder()
        for (i in checkpointBuilders.indices) {
            // A null builder becomes an empty list, so index i still matches definitions[i].
            val builder = checkpointBuilders[i] as ImmutableListBuilder?
            allCheckpoints.add(if (builder == null) ArrayImmutableList.EMPTY else builder.build())
        }
        val checkpointsPerDefinition = allCheckpoints.build()
        val selections = arrayOfNulls<TrackSelection>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks = definition.tracks
                // Null groups and groups without tracks leave a null entry in the result.
                if (tracks.size != 0) {
                    val selection: BaseSelection = if (tracks.size == 1) {
                        FixedSelection(tracks[0], definition.type, definition.group)
                    } else {
                        val checkpoints = checkpointsPerDefinition[i] as ImmutableList
                        // Only multi-track groups reach here, and each uses the checkpoint list
                        // built for its own index.
                        25000L.let { AdaptiveSelection(definition.group, tracks, definition.type, trackParams, 10000, it, it, checkpoints) }
                    }
                    selections[i] = selection
                }
            }
        }
        // Same length as definitions, with null where no selection was made.
        return selections
    }

    override fun e(reason: io.sentry.clientreport.d_2, category: io.sentry.h_2, count: Long) = Unit

    override fun f(reason: io.sentry.clientreport.d_2, item: a1_2) = Unit

    override fun d(reason: io.sentry.clientreport.d_2, envelope: io.sentry.internal.debugmeta.c_2) = Unit

    /**
     * The argument is only cast to Void?; whatever it is, the result is
     * LaunchViewModel.forResult(true).
     */
    override fun then(obj: Any?): CancelledTask {
        obj as Void?
        return LaunchViewModel.forResult(true)
    }

    override fun accept(obj: Any?, obj2: Any?) {
        // Both casts throw ClassCastException if the caller passes other types.
        val client: ServiceClient = obj as AppSetClient
        val taskSource = obj2 as TaskSource
        val service = client.getService() as AppSetServiceProxy
        val callback = AppSetCallback(taskSource)
        val parcelApplicant = Parcel.obtain()
        // The request is written as the interface token, an int 1, a header opened and closed with
        // ParcelWriter, then the callback binder wrapping taskSource.
        parcelApplicant.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        AppSetRequest.code
        parcelApplicant.writeInt(1)
        ParcelWriter.finishHeader(parcelApplicant, ParcelWriter.beginHeader(parcelApplicant, 20293))
        parcelApplicant.writeStrongBinder(callback)
        val parcelHolder = Parcel.obtain()
        try {
            // Flags 0 make this a blocking call that waits for the reply; readException rethrows
            // any exception the remote side wrote into it.
            service.remote.transact(1, parcelApplicant, parcelHolder, 0)
            parcelHolder.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            parcelApplicant.recycle()
            parcelHolder.recycle()
        }
    }
}
