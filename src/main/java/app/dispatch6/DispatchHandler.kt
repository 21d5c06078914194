/*
 * Puts many unrelated callback, factory and converter implementations in one class, and the
 * constructor's kind picks the branch each method takes. Any kind a method doesn't name falls to
 * that method's else branch. The methods don't call each other and share no state but kind, so
 * they can be called in any order. The branches add or remove store entries, combine two JSON
 * objects, read transport contexts from SQLite, hand out scheduled executors, reset or update a
 * scope, and rebuild a text cue from a Bundle.
 */
package app.dispatch6

import android.app.Activity
import android.app.ActivityManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.text.Layout
import android.util.Base64
import bundle.BundleCreator
import bundle.Bundleable
import callback.CallbackResult
import app.callback.ResultCallback
import com.google.firebase.concurrent.ExecutorsRegistrar
import component.ComponentFactory
import container.ComponentContainer
import entries.Entry
import entries.EntryCallback
import entries.EntryStore
import executor.DefaultExecutor
import handlers.ExceptionHandler
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B2_2
import io.appmetrica.analytics.impl.em
import io.appmetrica.analytics.impl.g2_2
import io.appmetrica.analytics.impl.l6_2
import io.appmetrica.analytics.impl.pk
import io.appmetrica.analytics.impl.sn
import io.appmetrica.analytics.impl.tn
import io.appmetrica.analytics.impl.vn
import io.sentry.G0_2
import io.sentry.H0_2
import io.sentry.a0_2
import listeners.FailureListener
import org.json.JSONObject
import priority.PriorityMapping
import suppliers.ValueSupplier
import tasks.ScopeTask
import text.TextCue
import transport.TransportContext
import java.util.concurrent.ScheduledExecutorService

/**
 * kind is read only by onEntry, the JSON a, apply, create, e and onResult; every other method acts
 * the same for all kinds.
 */
class DispatchHandler(
    @JvmField val kind: Int
) : ExceptionHandler, BundleCreator, ResultCallback, FunctionWithThrowable<Any, Any?>,
    l6_2, vn, H0_2, a0_2, io.sentry.util.c_2, ComponentFactory, ValueSupplier, FailureListener, EntryCallback {

    /**
     * Delegates to g2_2.a and ignores kind.
     */
    override fun a(e: Throwable): Boolean = g2_2.a(e)

    /**
     * Only kind 28 adds the entry; every other kind removes it. flag is never read, and a null
     * entry is passed on as is.
     */
    override fun onEntry(store: EntryStore, entry: Entry?, flag: Boolean) {
        when (kind) {
            28 -> store.add(entry)
            else -> store.remove(entry)
        }
    }

    /**
     * Kind 11 passes both objects to sn.a and any other kind passes them to tn.a; the result may
     * be null.
     */
    override fun a(current: JSONObject, patch: JSONObject): JSONObject? =
        when (kind) {
            11 -> sn.a(current, patch)
            else -> tn.a(current, patch)
        }

    /**
     * Kinds 7, 8 and 10 cast obj to the matching system type and pass it on, so a mismatched obj
     * throws ClassCastException. Every other kind treats obj as an open SQLiteDatabase.
     */
    override fun apply(obj: Any): Any? = when (kind) {
        7 -> B2_2.b(obj as ActivityManager)
        8 -> em.b(obj as Activity)
        10 -> pk.b(obj as SubscriptionManager)
        else -> {
            val db = obj as SQLiteDatabase
            // The join keeps only contexts that at least one event references, and distinct turns
            // a context with many events into one row. Column 0, _id, is selected but never read.
            val rows = db.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf()
            )
            val result = ArrayList<Any>()
            try {
                while (rows.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(rows.getString(1))
                    // Column 2 holds an int that PriorityMapping.valueOf converts back.
                    builder.priority = PriorityMapping.valueOf(rows.getInt(2))
                    val encoded = rows.getString(3)
                    // A null extras column stays null. Otherwise the text is Base64-decoded with
                    // flags 0, so malformed text throws IllegalArgumentException, and the finally
                    // block still closes the cursor.
                    builder.extras = if (encoded == null) null else Base64.decode(encoded, 0)
                    result.add(builder.build())
                }
            } finally {
                rows.close()
            }
            // The list is empty when no event references any context.
            result
        }
    }

    /**
     * Builds a new instance on every call.
     */
    override fun c(): Any = io.sentry.metrics.b_2()

    /**
     * Kinds 19, 20 and 21 read the registrar's a, c and b suppliers in that order, so the field
     * order differs from the kind order. The container argument is unused.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        19 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        20 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        21 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> {
            // The registrar's field is read before the default executor is handed out.
            ExecutorsRegistrar.a
            DefaultExecutor.INSTANCE
        }
    }

    /**
     * Returns null for every kind.
     */
    override fun d(): Any? = null

    override fun e(scope: G0_2) {
        when (kind) {
            13 -> {
                scope.b = null
                scope.d = null
                scope.c = null
                scope.e.clear()
                // The same queue object is cleared and then handed to each observer, so every
                // observer receives it already empty.
                val queue = scope.f
                queue.clear()
                for (observer in scope.j.scopeObservers) {
                    observer.f(queue)
                }
                scope.g.clear()
                scope.h.clear()
                scope.i.clear()
                // scope.a() runs after g, h and i are cleared but before p is, so it sees the
                // first three empty and p still filled.
                scope.a()
                scope.p.clear()
            }
            // Kind 17 passes t_2.b to scope.b; any other kind queues a ScopeTask built with 11
            // through scope.e.
            17 -> scope.b(io.sentry.protocol.t_2.b)
            else -> scope.e(ScopeTask(scope, 11))
        }
    }

    /**
     * Ignores the exception for every kind.
     */
    override fun f(e: Exception) {}

    /**
     * Each optional field is checked with containsKey, so an absent key gets the fallback below
     * and not the Bundle's zero default.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val text = bundle.getCharSequence(TextCue.KEY_TEXT)
        val textAlignment = bundle.getSerializable(TextCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
        val multiRowAlignment = bundle.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
        val bitmap = bundle.getParcelable<Bitmap>(TextCue.KEY_BITMAP)

        val line: Float
        val lineType: Int
        if (bundle.containsKey(TextCue.KEY_LINE) && bundle.containsKey(TextCue.KEY_LINE_TYPE)) {
            line = bundle.getFloat(TextCue.KEY_LINE)
            lineType = bundle.getInt(TextCue.KEY_LINE_TYPE)
        } else {
            // -3.4028235E38f is the negative of Float.MAX_VALUE and is the float fallback;
            // Int.MIN_VALUE is the int fallback.
            line = -3.4028235E38f
            lineType = Int.MIN_VALUE
        }

        val lineAnchor = if (bundle.containsKey(TextCue.KEY_LINE_ANCHOR)) bundle.getInt(TextCue.KEY_LINE_ANCHOR) else Int.MIN_VALUE
        val position = if (bundle.containsKey(TextCue.KEY_POSITION)) bundle.getFloat(TextCue.KEY_POSITION) else -3.4028235E38f
        val positionAnchor = if (bundle.containsKey(TextCue.KEY_POSITION_ANCHOR)) bundle.getInt(TextCue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE

        val size: Float
        val sizeType: Int
        // size and sizeType follow the same pair rule as line and lineType.
        if (bundle.containsKey(TextCue.KEY_SIZE) && bundle.containsKey(TextCue.KEY_SIZE_TYPE)) {
            size = bundle.getFloat(TextCue.KEY_SIZE)
            sizeType = bundle.getInt(TextCue.KEY_SIZE_TYPE)
        } else {
            size = -3.4028235E38f
            sizeType = Int.MIN_VALUE
        }

        val width = if (bundle.containsKey(TextCue.KEY_WIDTH)) bundle.getFloat(TextCue.KEY_WIDTH) else -3.4028235E38f
        val shearDegrees = if (bundle.containsKey(TextCue.KEY_SHEAR_DEGREES)) bundle.getFloat(TextCue.KEY_SHEAR_DEGREES) else -3.4028235E38f

        val windowColor: Int
        val hasWindowColor: Boolean
        if (bundle.containsKey(TextCue.KEY_WINDOW_COLOR)) {
            windowColor = bundle.getInt(TextCue.KEY_WINDOW_COLOR)
            hasWindowColor = true
        } else {
            windowColor = -16777216
            hasWindowColor = false
        }
        // windowColorSet is true only when the flag is true and a color is present. A flag without
        // a color gives false, together with the fallback color -16777216.
        val windowColorSet = if (bundle.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false)) hasWindowColor else false

        val textSizeType = if (bundle.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)) bundle.getInt(TextCue.KEY_TEXT_SIZE_TYPE) else Int.MIN_VALUE
        // Unlike the other floats, textSize falls back to 0.0f.
        val textSize = if (bundle.containsKey(TextCue.KEY_TEXT_SIZE)) bundle.getFloat(TextCue.KEY_TEXT_SIZE) else 0.0f

        return TextCue(
            text, textAlignment, multiRowAlignment, bitmap,
            line, lineType, lineAnchor, position, positionAnchor,
            sizeType, size, width, shearDegrees,
            windowColorSet, windowColor, textSizeType, textSize
        )
    }

    /**
     * Only kind 6 returns without effect.
     */
    override fun onResult(result: CallbackResult) {
        when (kind) {
            6 -> return
            else -> {
                // The provided value can never be of the expected type here.
                result.get()!!
                // If get() returns null, the !! throws NullPointerException first. Either way, no
                // kind other than 6 returns normally.
                throw ClassCastException()
            }
        }
    }

    /**
     * Passes a fixed tag and message, with the exception, to t_2.d for every kind.
     */
    override fun u(e: Exception) {
        io.sentry.android.core.t_2.d("FirebaseCrashlytics", "Error fetching settings.", e)
    }
}
