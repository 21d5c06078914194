/*
 * Carries up to four untyped arguments and, when run, picks one task by [kind] and casts the slots
 * to that task's types. The tasks cover forwarding a result code, reporting an error, hooking a
 * window for capture, drawing or pixel-copying a view for screenshots, scheduling a transport
 * event, continuing a promise, opening a captcha screen, persisting user metadata and rescheduling
 * work. Kinds 0 to 9 each have a branch, and any other value falls to the work-rescheduling
 * branch. The slots are cast only inside [run], so a slot filled with the wrong type for its kind
 * fails there with a ClassCastException.
 */
package app.dispatch4

import app.adapters.WorkGenerationalId
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import backends.UploadBackend
import callbacks.ScheduleCallback
import capture.CaptureCallback
import com.vk.api.sdk.ui.VKCaptchaActivity
import common.CommonUtils
import coroutines.CoroutineUtils
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.sentry.ILogger
import io.sentry.Q0
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.e_2
import io.sentry.android.core.t_2
import io.sentry.android.core.z_2
import io.sentry.android.replay.o_2
import io.sentry.android.replay.p_2
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import metadata.UserMetadata
import org.json.JSONObject
import persistence.MetadataFileStore
import persistence.UserDataJson
import promise.BasePromise
import promise.ChainedPromise
import promise.Deferred
import promise.ErrorResult
import promise.PromiseChain
import promise.PromiseState
import promise.ValueResult
import results.ResultHolder
import scheduling.EventScheduler
import schedulers.Scheduler
import schedulers.Schedulers
import store.EventStore
import streams.OutputStreams
import transport.TransportContext
import transport.TransportEvent
import workconfig.WorkConfiguration

/**
 * Runs one of several captured tasks; [kind] selects the task and the four slots hold its arguments.
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Builds kind 7, the chaining continuation, with the block in the second slot and the deferred
     * in the third.
     */
    constructor(receiver: BasePromise, block: Function1<*, *>, deferred: Deferred, onError: Function1<*, *>?) :
        this(receiver, block, deferred, onError, 7)

    /**
     * The parameter order differs from the other constructor, but both store the block second and
     * the deferred third, so kinds 6 and 7 read their slots the same way.
     */
    constructor(receiver: BasePromise, deferred: Deferred, block: Function1<*, *>, onError: Function1<*, *>?) :
        this(receiver, block, deferred, onError, 6)

    @Suppress("UNCHECKED_CAST")
    override fun run()
        {
            when (kind) {
                0   -> {
                    // Only the holder's code is passed on, so the callback gets the number and not
                    // the holder itself.
                    val code = (first as ResultHolder).code
                    (second as ResultCallback).onResult(code, third as ResultRequest?, fourth as FontLoadTask?)
                }
                1   -> B0_2.a(first as B0_2, second as String?, third as String?, fourth as PluginErrorDetails?)
                2   -> {
                    with(first as Window) {
                        val decorView = peekDecorView()
                        // Without a decor view the window has nothing to capture, so neither its
                        // callback is replaced nor is the helper called.
                        if (decorView != null) {
                            setCallback(second as Window.Callback?)
                            e_2.a(decorView, third as CaptureCallback?, fourth as z_2?)
                        }
                    }
                }
                3   -> {
                    val view = first as View
                    val canvas = second as Canvas
                    val logger = third as ILogger
                    val latch = fourth as CountDownLatch
                    // Any failure in draw is logged rather than thrown, so a partial or failed
                    // screenshot never crashes the caller's thread.
                    try {
                        view.draw(canvas)
                    } catch (e: Throwable) {
                        logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", e)
                    } finally {
                        // Counted down in finally so a thread waiting on the latch is released
                        // even when drawing throws.
                        latch.countDown()
                    }
                }
                4   -> {
                    val window = second as Window
                    val view = fourth as View
                    val recorder = first as p_2
                    val bitmap = third as Bitmap
                    try {
                        // The flag is cleared before the copy request, which completes later
                        // through the listener that receives the recorder, bitmap and view.
                        recorder.l.set(false)
                        PixelCopy.request(window, bitmap, o_2(recorder, bitmap, view), recorder.c.a)
                    } catch (t: Throwable) {
                        recorder.b.getLogger().log(SentryLevel.WARNING, "Failed to capture replay recording", t)
                        // If the request itself throws, the listener will never run, so the bitmap
                        // is recycled here to release its pixels.
                        bitmap.recycle()
                    }
                }
                5   -> {
                    val transportContext = second as TransportContext
                    val backendName = transportContext.backendName
                    val callback = third as ScheduleCallback
                    val event = fourth as TransportEvent
                    val scheduler = first as EventScheduler
                    val logger = EventScheduler.LOGGER
                    try {
                        // Backends are looked up by the context's name; a name with no registered
                        // backend is reported through the callback as an IllegalArgumentException
                        // instead of being thrown.
                        val backend = scheduler.backendRegistry.get(backendName)
                        if (backend == null) {
                            val message = "Transport backend '$backendName' is not registered"
                            logger.warning(message)
                            callback.onSchedule(IllegalArgumentException(message))
                        } else {
                            val decorated = (backend as UploadBackend).decorate(event)
                            (scheduler.guard as EventStore).runCriticalSection(Q0(scheduler, transportContext, decorated, 2))
                            // A null argument signals success to the callback, while every failure
                            // path passes an exception.
                            callback.onSchedule(null)
                        }
                    } catch (e: Exception) {
                        logger.warning("Error scheduling event " + e.message)
                        // Any exception from lookup, decoration or the critical section ends up
                        // here and is handed to the callback.
                        callback.onSchedule(e)
                    }
                }
                6   -> {
                    val receiver = first as BasePromise
                    val deferred = third as Deferred
                    val block = second
                    val future = receiver.future
                    // If the source promise has not finished, this run does nothing and the
                    // deferred stays pending.
                    if (future.isDone) {
                        val failed = try {
                            // A value maps through the block and resolves the deferred, an error
                            // goes on to the recovery step below, and any other state returns with
                            // the deferred unsettled.
                            when (val state = future.get() as PromiseState) {
                                is ValueResult -> {
                                    deferred.resolve((block as Function1<Any?, Any?>).invoke(state.value))
                                    return
                                }
                                is ErrorResult -> state
                                else -> return
                            }
                        } catch (e: Throwable) {
                            // Covers failures of get() and of the block itself; either one rejects
                            // the deferred with the wrapped error.
                            deferred.reject(CoroutineUtils.wrapError(e))
                            return
                        }
                        val onError = fourth as Function1<Any?, Any?>?
                        try {
                            // With an error handler the failure is recovered: its return value
                            // resolves the deferred, so a value result and a handled error look
                            // the same downstream.
                            if (onError != null) {
                                deferred.resolve(onError.invoke(failed.error))
                                return
                            }
                            // Without a handler the original error is passed through unchanged,
                            // not wrapped.
                            deferred.reject(failed.error)
                        } catch (e: Throwable) {
                            deferred.reject(CoroutineUtils.wrapError(e))
                        }
                    }
                }
                7   -> {
                    val receiver = first as BasePromise
                    val block = second
                    val deferred = third as Deferred
                    val future = receiver.future
                    // Same flow as kind 6, except that the block and handler return another
                    // promise whose outcome settles the deferred later.
                    if (future.isDone) {
                        val failed = try {
                            when (val state = future.get() as PromiseState) {
                                is ValueResult -> {
                                    // Forward the chained promise's outcome to the deferred
                                    val chained = (block as Function1<Any?, Any?>).invoke(state.value) as PromiseChain
                                    // The deferred is resolved or rejected only once the chained
                                    // promise finishes, so returning here does not mean the
                                    // deferred is settled yet.
                                    ChainedPromise.subscribe(chained as ChainedPromise, deferred::resolve, deferred::reject, 1)
                                    return
                                }
                                is ErrorResult -> state
                                else -> return
                            }
                        } catch (e: Throwable) {
                            deferred.reject(CoroutineUtils.wrapError(e))
                            return
                        }
                        val onError = fourth as Function1<Any?, Any?>?
                        try {
                            if (onError != null) {
                                // The recovery handler must also return a promise; a result of any
                                // other type throws in the cast and rejects the deferred below.
                                val chained = onError.invoke(failed.error) as PromiseChain
                                ChainedPromise.subscribe(chained as ChainedPromise, deferred::resolve, deferred::reject, 1)
                                return
                            }
                            deferred.reject(failed.error)
                        } catch (e: Throwable) {
                            deferred.reject(CoroutineUtils.wrapError(e))
                        }
                    }
                }
                8   -> {
                    with(first as Context) {
                        // Height and width may be null; they are boxed as Serializable extras next
                        // to the URL string.
                        startActivity(Intent(this, VKCaptchaActivity::class.java).addFlags(0x10000000).putExtra("key_url", second as String).putExtra("key_height", (third as Int?) as java.io.Serializable?).putExtra("key_width", (fourth as Int?) as java.io.Serializable?))
                    }
                }
                9   -> {
                    val metadata = first as UserMetadata
                    // The user-data file is written only when a user id is present, and a null id
                    // leaves any existing file untouched.
                    val reference = (metadata.userId as AtomicMarkableReference<*>).reference as String?
                    val sessionId = second as String
                    val store = metadata.metadataStore as MetadataFileStore
                    if (reference != null) {
                        val userId = (metadata.userId as AtomicMarkableReference<*>).reference as String?
                        val file = store.fileStore.getSessionFile(sessionId, "user-data")
                        var writer: BufferedWriter? = null
                        try {
                            val json: JSONObject = UserDataJson()
                            json.put("userId", userId)
                            val serialized = json.toString()
                            // The writer is created inside try, so if opening the file fails it
                            // stays null and closeQuietly in finally still runs.
                            writer = BufferedWriter(OutputStreamWriter(OutputStreams.wrap(FileOutputStream(file), file), MetadataFileStore.CHARSET))
                            writer.write(serialized)
                            writer.flush()
                        } catch (e: Exception) {
                            t_2.t("FirebaseCrashlytics", "Error serializing user metadata.", e)
                        } finally {
                            CommonUtils.closeQuietly(writer, "Failed to close user metadata file.")
                        }
                    }
                    val keys = third as Map<String, String>
                    // Key data is written only when there is at least one key, so an empty map
                    // leaves the stored keys as they are.
                    if (!keys.isEmpty()) {
                        store.writeKeyData(sessionId, keys, false)
                    }
                    val rollouts = fourth as List<*>
                    // An empty rollouts list skips this block entirely, so the rollouts file is
                    // neither written nor removed.
                    if (!rollouts.isEmpty()) {
                        val file = store.fileStore.getSessionFile(sessionId, "rollouts-state")
                        if (rollouts.isEmpty()) {
                            MetadataFileStore.deleteFile(file)
                        } else {
                            var writer: BufferedWriter? = null
                            try {
                                val serialized = MetadataFileStore.rolloutsToJson(rollouts)
                                writer = BufferedWriter(OutputStreamWriter(OutputStreams.wrap(FileOutputStream(file), file), MetadataFileStore.CHARSET))
                                writer.write(serialized)
                                writer.flush()
                            } catch (e: Exception) {
                                t_2.t("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                                // A failed write deletes the file so that no partly written
                                // rollouts state is left behind.
                                MetadataFileStore.deleteFile(file)
                            } finally {
                                CommonUtils.closeQuietly(writer, "Failed to close rollouts state file.")
                            }
                        }
                    }
                }
                else -> {
                    // Every scheduler first cancels the work by its spec id, and only then is the
                    // work scheduled again over the same list.
                    val schedulers = first as List<Scheduler>
                    for (scheduler in schedulers) {
                        scheduler.cancel((second as WorkGenerationalId).workSpecId)
                    }
                    // Cancelling before scheduling matters: in the reverse order the cancel loop
                    // would also remove the work just scheduled.
                    Schedulers.schedule(third as WorkConfiguration, fourth as WorkDatabase, schedulers)
                }
            }
        }
}
