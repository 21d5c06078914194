/*
 * Acts as a zero-argument function whose result is chosen by an integer kind. Each branch casts
 * the stored target to the type it needs and builds or fetches one value from it, ranging from
 * view lookups and lazy providers to a full bitmap decode, work-queue enqueueing and analytics
 * start-up. Target and kind are fixed at construction, and every invoke runs its branch again with
 * no caching, so branches that construct objects return a fresh one each time. A target of the
 * wrong type fails with ClassCastException at the cast. Kind 3 is the heavy path: it peeks the
 * image bounds and EXIF, picks a config and sampling, decodes, then rotates or mirrors the result.
 */
package app.player

import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import app.analytics.AnalyticsStarter
import app.content.SessionRepository
import app.db.PlaybackDependencies
import app.device.DeviceInfo
import app.di.LazyProvider
import app.inject.ComponentProvider
import app.media.MediaFragment
import app.net.ErrorReportingInterceptor
import app.onboarding.OnboardingFragment
import app.parcel.AbstractHolder
import player.PlaybackController
import app.playback.PlaybackHost
import app.playback.PlaybackHostScope
import app.playback.PlaybackModule
import app.playback.PlaybackState
import app.preview.PreviewFragment
import app.tracking.Tracker
import app.tracking.TrackerFlags
import app.tracking.TrackerSession
import app.tracking.TrackerState
import app.tracking.TrackerStorage
import app.tracking.TrackerTask
import bitmaps.isHardware
import downloads.EpisodeDownloadTask
import exif.ExifReader
import imagedecode.BitmapDecoder
import imagedecode.DecodeResult
import imagedecode.DecodeUtils
import imagedecode.DrawableResourceMetadata
import imagedecode.ExceptionCatchingSource
import imagedecode.ExifData
import imagedecode.ExifStream
import imagedecode.ExifUtils
import imageloader.ImageLoaderImpl
import imagesize.StringUtils
import imagesize.TargetSize
import imageutil.SizeUtils
import insets.KeyboardController
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.Sentry
import io.sentry.SpanStatus
import jobs.JobSchedulers
import jobs.SystemJobs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.buffer
import onboarding.OnboardingHelper
import purchase.preview.PreviewComposeView
import realmquery.RealmQueryHolder
import tv.obteza.core.service.player.DefaultVideoPlayer
import tv.obteza.core.service.player.displaycontroller.DisplayController
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker
import ui.base.ViewBindingActivity
import windowinsets.InsetsController
import windowinsets.InsetsController26
import workcheck.WorkLimits
import workimpl.SchedulerHelper
import workimpl.WorkChain
import workimpl.WorkManagerCore
import workutil.EnqueueHelper

/** Evaluates one of several deferred factories, selected by [kind], against [target]. */
class SwitchSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function0<Any?> {
    /**
     * Kinds 0 to 19 have their own branches; any other value, including a negative one, falls to
     * the else branch and treats the target as a ComponentProvider.
     */
    override fun invoke(): Any? =
        when (kind) {
            // requireView throws IllegalStateException if the fragment has no view yet, and
            // findViewById gives null when the id is absent from that view.
            0 -> (target as PlayerFragment).requireView().findViewById<PreviewComposeView>(R.id.images_preview_compose_view)
            1 -> (target as ImageLoaderImpl).requestServiceLazy.value
            2 -> {
                val repository = target as SessionRepository
                // Joins the Settings.Secure android_id of the repository's context with that
                // context's localization_branch string through StringUtils.join.
                StringUtils.join(
                    Settings.Secure.getString(repository.context.contentResolver, "android_id"),
                    repository.context.getString(R.string.localization_branch),
                )
            }
            3 -> {
                // One Options object serves both passes: the bounds pass fills outWidth,
                // outHeight, outMimeType and outConfig, later steps read those, and the same
                // object then configures the real decode.
                val options = BitmapFactory.Options()
                val decoder = target as BitmapDecoder
                val imageSource = decoder.source
                // Wrapping the source lets read errors be recorded on exceptionSource and rethrown
                // after each BitmapFactory call; buffering it makes peek available for the bounds
                // and EXIF passes.
                val exceptionSource = ExceptionCatchingSource(imageSource.source())
                val bufferedSource = exceptionSource.buffer()
                // With inJustDecodeBounds set, decodeStream reads only the header and allocates no
                // pixels; it just fills the out fields.
                options.inJustDecodeBounds = true
                // peek reads ahead without consuming, so the full decode below still starts from
                // the first byte of the stream.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // A recorded read failure is rethrown here rather than letting incomplete bounds
                // drive the rest of the decode.
                exceptionSource.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                val policyOrdinal = decoder.exifPolicy.ordinal
                // EXIF is read only when the policy asks for it (and, for policy 1, the MIME type supports it).
                val exifData =
                    if (policyOrdinal == 0) {
                        ExifData.NONE
                    } else if (policyOrdinal != 1 && policyOrdinal != 2) {
                        // Ordinals other than 0, 1 and 2 throw NoWhenBranchMatchedException
                        // instead of silently skipping EXIF.
                        throw NoWhenBranchMatchedException()
                    } else if (policyOrdinal == 1 && (mimeType == null || !ExifUtils.supportedMimeTypes.contains(mimeType))) {
                        ExifData.NONE
                    } else {
                        // Policy 2, or policy 1 with a MIME type in ExifUtils.supportedMimeTypes,
                        // reaches here; EXIF is parsed from a second peek, so the stream position
                        // stays untouched.
                        val exif = ExifReader(ExifStream(bufferedSource.peek().inputStream()))
                        val flipOrientation =
                            exif.getAttribute("Orientation")?.let {
                                try {
                                    it.getIntValue(exif.byteOrder)
                                } catch (e: NumberFormatException) {
                                    1
                                }
                            } ?: 1
                        // Orientations 2, 4, 5 and 7 are the mirrored ones; for example, 7 sets
                        // isFlipped here and also maps to 90 degrees below.
                        val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                        val rotationOrientation =
                            exif.getAttribute("Orientation")?.let {
                                try {
                                    it.getIntValue(exif.byteOrder)
                                } catch (e: NumberFormatException) {
                                    1
                                }
                            } ?: 1
                        // Each mirrored orientation shares a rotation with a plain one: 4 pairs
                        // with 3, 5 with 8 and 7 with 6. The mirror is applied separately from
                        // isFlipped.
                        val rotationDegrees =
                            when (rotationOrientation) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                        ExifData(isFlipped, rotationDegrees)
                    }
                // Checked again because the EXIF pass read from the same wrapped source.
                exceptionSource.exception?.let { throw it }
                options.inMutable = false
                val sdk = Build.VERSION.SDK_INT
                val decodeOptions = decoder.options
                // inPreferredColorSpace exists only from API 26, so older devices ignore
                // decodeOptions.colorSpace, and a null colour space is never assigned.
                if (sdk >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace
                    }
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                val rotation = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                var config = decodeOptions.config
                // The transform step later creates a new bitmap with this config and draws into it
                // through a Canvas, which a hardware config cannot do, so a flipped or rotated
                // image is forced to ARGB_8888.
                if ((isFlipped || rotation > 0) && (config == null || config.isHardware())) {
                    config = Bitmap.Config.ARGB_8888
                }
                // Narrowed to RGB_565 only when the caller allows it and the image is JPEG, a
                // format without alpha. This runs after the promotion above, so a rotated JPEG can
                // also end up as RGB_565.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // If the bounds pass reported RGBA_F16 on API 26 or later, that config is kept
                // unless HARDWARE was requested; otherwise the computed config is used as is.
                options.inPreferredConfig =
                    if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val metadata = imageSource.metadata()
                val context = decodeOptions.context
                val size = decodeOptions.size
                // A drawable resource at original size is decoded without subsampling and scaled
                // from the resource's density to the display density. For example, a 160 dpi
                // resource on a 320 dpi screen comes out twice as large in pixels.
                if (metadata is DrawableResourceMetadata && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // Zero or negative bounds mean the header gave no size; then sampling and
                    // scaling are turned off and the decode below decides the outcome.
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 and 270 degree rotations the stored width and height are swapped,
                        // so the target is compared with the image as displayed; a stored
                        // 3000x4000 image rotated 90 counts as 4000 wide.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val scale = decodeOptions.scale
                        val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else SizeUtils.toPx(size.width, scale)
                        val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else SizeUtils.toPx(size.height, scale)
                        // highestOneBit rounds each integer ratio down to a power of two; when the
                        // target is larger than the source, the integer division gives 0.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize =
                            when (scale.ordinal) {
                                // Scale ordinal 0 takes the smaller ratio so neither side drops
                                // below the target, and ordinal 1 takes the larger so both sides
                                // fit inside it. For example, 4000x3000 to 1000x1000 gives ratios
                                // 4 and 2, so ordinal 0 samples by 2 and ordinal 1 by 4.
                                0 -> Math.min(widthRatio, heightRatio)
                                1 -> Math.max(widthRatio, heightRatio)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        // Clamped because a ratio of 0, from a target larger than the source, is
                        // not a usable sample size.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // Scales are computed in doubles from the sampled size. Continuing the
                        // 4000x3000 case with sample 2, the sampled image is 2000x1500, giving
                        // scales of 0.5 and about 0.667.
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        var scaleFactor =
                            when (scale.ordinal) {
                                // Ordinal 0 keeps the larger scale so the image covers the target:
                                // about 0.667, for a 1333x1000 result. Ordinal 1 keeps the
                                // smaller, and with sample 4 (1000x750) that is exactly 1.0.
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        // When an inexact size is allowed, upscaling is dropped and the image
                        // keeps its sampled size; downscaling still applies.
                        if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        // Only an exact 1.0 skips density scaling; any other factor, however
                        // close, turns inScaled on.
                        val isExact = scaleFactor == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            if (scaleFactor > 1.0) {
                                // The factor is expressed as the ratio of inTargetDensity to
                                // inDensity, with Int.MAX_VALUE on one side so rounding loses
                                // little precision. A factor of 2.0 gives inDensity of about
                                // 1073741824 against 2147483647.
                                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                // For downscaling the target side shrinks instead: a factor of
                                // about 0.667 gives an inTargetDensity of about 1.43 billion over
                                // Int.MAX_VALUE.
                                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                var bitmap =
                    bufferedSource.use {
                        BitmapFactory.decodeStream(it.inputStream(), null, options)
                    }
                // Read errors are checked before the null result, so an IO failure surfaces as
                // itself rather than as the generic decode error below.
                exceptionSource.exception?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Stamped with the display density so a BitmapDrawable on these resources draws it
                // at its pixel size instead of rescaling it.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    // Flip and rotation both pivot on the bitmap centre, and the flip comes first
                    // because postScale is applied before postRotate.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    // Mapping the bounds through the matrix shows where the result lands. For
                    // example, a 400x200 bitmap rotated 90 about (200,100) maps to left 100 and
                    // top -100, so it is shifted by (-100, 100) to sit at the origin.
                    val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rectF)
                    if (rectF.left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-rectF.left, -rectF.top)
                    }
                    // A 90 or 270 degree rotation swaps the output dimensions; a source with a
                    // null config falls back to ARGB_8888.
                    val transformed =
                        if (rotation != 90 && rotation != 270) {
                            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The source is recycled once drawn, since only the transformed copy is
                    // returned.
                    bitmap.recycle()
                    bitmap = transformed
                }
                // The flag is true when the decode subsampled or density-scaled the image; this
                // includes the drawable-resource path, which always sets inScaled.
                DecodeResult(BitmapDrawable(context.resources, bitmap), options.inSampleSize > 1 || options.inScaled)
            }
            // The holder's provider must be a LazyProvider, or the cast throws.
            4 -> ((target as AbstractHolder).provider as LazyProvider).get()
            5 -> (target as ErrorReportingInterceptor).lazyProfileRepository.get()
            6 -> {
                val activity = target as ViewBindingActivity
                // Below API 29 a flag bit is ORed into the decor view's systemUiVisibility,
                // keeping the flags already set; from 29 on an InsetsController applies immersive
                // behaviour instead.
                if (Build.VERSION.SDK_INT < 29) {
                    val systemUiVisibility = activity.window.decorView.systemUiVisibility
                    activity.window.decorView.systemUiVisibility = systemUiVisibility or 0x800
                } else {
                    val window = activity.window
                    val keyboardController = KeyboardController(activity.window.decorView)
                    val controller: InsetsController =
                        if (Build.VERSION.SDK_INT >= 30) {
                            // From API 30 the controller wraps the platform
                            // window.insetsController and is also given the window.
                            InsetsController(window.insetsController, keyboardController)
                                .also { it.window = window }
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            InsetsController26(window, keyboardController)
                        } else {
                            InsetsController(window, keyboardController)
                        }
                    controller.applyImmersiveBehavior()
                }
                Unit
            }
            // The player's first child must be a DisplayController. Another child type throws
            // ClassCastException, and an empty player gives null from getChildAt, which the
            // non-null cast also rejects.
            7 ->
                (target as DefaultVideoPlayer)
                    .getChildAt(0) as DisplayController
            // Returns the target itself, typed as PlaybackState.
            8 -> target as PlaybackState
            // Each call wraps the host in a new PlaybackHostScope.
            9 -> PlaybackHostScope(target as PlaybackHost)
            10 -> {
                val module = target as PlaybackModule
                val component = module.component
                // The component's dependencies must be PlaybackDependencies; the controller
                // receives the component, those dependencies and the module's settings.
                PlaybackController(component, component.dependencies as PlaybackDependencies, module.settings)
            }
            11 -> {
                val query = (target as RealmQueryHolder).queryPointer
                // Runs realm_query_find_all through JNI on the query's native pointer and wraps
                // the returned native handle.
                LongPointerWrapper<Nothing>(realmcJNI.realm_query_find_all(query.ptr))
            }
            // Returns the number of slides held by the fragment's onboarding helper.
            12 -> (target as OnboardingFragment).onboardingHelper.slides.size
            13 -> {
                val worker = target as DownloadEpisodeWorker
                // The download task is launched on Dispatchers.IO in a scope built from the
                // worker's context, and the branch returns Unit without waiting for it to finish.
                CoroutineScope(worker.workerContext).launch(Dispatchers.IO, block = EpisodeDownloadTask(worker))
                Unit
            }
            14 -> {
                // Each entry of the array resource is read as a resource id; an entry that is not
                // a reference becomes -1, so the list keeps one element per array entry.
                val typedArray = (target as OnboardingHelper).context.resources.obtainTypedArray(R.array.supported_searching_condition_values)
                val resourceIds = ArrayList<Int>()
                for (i in 0 until typedArray.length()) {
                    resourceIds.add(typedArray.getResourceId(i, -1))
                }
                typedArray.recycle()
                // Returns a read-only copy of the ids, taken after the TypedArray has been
                // recycled.
                resourceIds.toList()
            }
            15 -> {
                // contextRef.get() must still hold a Context, otherwise the cast throws before any
                // tracker setup.
                val trackerConfig = (target as AnalyticsStarter).trackerConfig
                val tracker = Tracker()
                val context = trackerConfig.contextRef.get() as Context
                val key = trackerConfig.key
                // All setup runs under the Tracker class lock, so concurrent calls cannot
                // interleave while initializing the shared TrackerState.
                synchronized(Tracker::class.java) {
                    Tracker.prepare()
                    try {
                        // Shared state is built only when no app context is stored yet or the
                        // worker thread is not alive; otherwise a call just updates the key.
                        if (TrackerState.appContext == null || !Tracker.workerThread.isAlive) {
                            val appContext = context.applicationContext
                            TrackerState.appContext = appContext
                            DeviceInfo(appContext)
                            val storage = TrackerStorage(TrackerState.appContext)
                            TrackerState.storage = storage
                            storage.toString()
                            Tracker.workerThread.start()
                        }
                        TrackerState.key = key
                        // A TrackerTask is started on the AsyncTask thread pool only when tracking
                        // is enabled and no session exists yet.
                        if (TrackerFlags.enabled.get() && TrackerSession.current == null) {
                            val task: AsyncTask<Void, *, *> = TrackerTask("900d")
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        }
                    } catch (e: Exception) {
                        // Tracker start-up failures are ignored.
                    }
                }
                // A new Tracker is returned on every call, even when setup threw and the exception
                // was swallowed.
                tracker
            }
            16 -> {
                val chain = target as WorkChain
                // The set starts with the chain's own ids. Finding any of them among the chain's
                // prerequisites counts as a cycle, and the branch throws before touching the
                // database.
                val visited = HashSet<String>()
                visited.addAll(chain.ids)
                val prerequisites = WorkChain.prerequisitesFor(chain)
                var hasCycles = false
                for (id in visited) {
                    if (prerequisites.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                if (!hasCycles) {
                    visited.removeAll(chain.ids)
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($chain)")
                }
                val manager = chain.workManager
                val database = manager.workDatabase
                // The content-URI trigger check and chain processing share one transaction. If
                // either throws, endTransaction runs without success set, so nothing is committed
                // and scheduling is skipped.
                database.beginTransaction()
                val needsScheduling =
                    try {
                        WorkLimits.checkContentUriTriggers(database, manager.configuration, chain)
                        val result = EnqueueHelper.processChain(chain)
                        database.setTransactionSuccessful()
                        result
                    } finally {
                        database.endTransaction()
                    }
                // Schedulers run only when processing reported that something needs scheduling,
                // and only after the transaction has ended.
                if (needsScheduling) {
                    SchedulerHelper.schedule(manager.configuration, manager.workDatabase, manager.schedulers)
                }
                Unit
            }
            17 -> {
                val manager = target as WorkManagerCore
                val context = manager.context
                // From API 34 everything in the scheduler from JobSchedulers.workManagerScheduler
                // is cancelled first; then pending jobs from the system JobScheduler are cancelled
                // one at a time by id.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulers.workManagerScheduler(context).cancelAll()
                }
                // The nullable scheduler is passed on as is; a null or empty pending list skips
                // the cancel loop.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobs.getPendingJobs(context, jobScheduler)
                if (!pendingJobs.isNullOrEmpty()) {
                    for (info in pendingJobs) {
                        SystemJobs.cancelJobById(jobScheduler, info.id)
                    }
                }
                val workDatabase = manager.workDatabase
                val workSpecStore = workDatabase.workSpecDao()
                // The Sentry child span exists only when a span is active. Its status is set to OK
                // only on success, and it is finished in the finally block either way.
                val span = Sentry.getSpan()?.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
                val storeDatabase = workSpecStore.database
                storeDatabase.assertNotSuspendingTransaction()
                val sharedStatement = workSpecStore.resetStatement
                // The statement is borrowed from the shared reset statement and released in the
                // outer finally, even if beginTransaction or the update throws.
                val statement = sharedStatement.acquire()
                try {
                    storeDatabase.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        storeDatabase.setTransactionSuccessful()
                        span?.setStatus(SpanStatus.OK)
                    } finally {
                        storeDatabase.endTransaction()
                        span?.finish()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
                // Scheduling runs last, after both the job cancellation and the work-spec reset
                // have completed.
                SchedulerHelper.schedule(manager.configuration, workDatabase, manager.schedulers)
                Unit
            }
            18 -> {
                val context = (target as MediaFragment).requireContext()
                // Each call creates a new session tagged MediaSessionCompat, with no media button
                // receiver component or intent.
                MediaSessionCompat(context, "MediaSessionCompat", null, null)
            }
            // Same lookup as kind 0, performed on a PreviewFragment's view.
            19 -> (target as PreviewFragment).requireView().findViewById<PreviewComposeView>(R.id.images_preview_compose_view)
            else -> (target as ComponentProvider).provider.get()
        }
}
