/*
 * Runs one of many unrelated single-argument callbacks inside a single class: `invoke` branches on
 * `kind`, casts `receiver`, `payload` and the argument to the types that branch expects, and runs
 * its body. Each instance keeps its kind for its whole life, so whoever builds it must pair the
 * kind with a receiver and payload of matching types, or the casts throw `ClassCastException`. The
 * branches cover velocity tracking, font loading and caching, removing waiters under locks,
 * forwarding values into lifecycle holders, logging async results, attaching request headers,
 * mapping network responses, flushing replay segments and registering component callbacks. Most
 * branches return `Unit`; some return a font, request, outcome, problem string or replacement
 * text.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import io.sentry.e1_2
import java.io.File
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import kotlin.text.MatchResult

/** Merged single-argument callback; [kind] selects the body that runs. */
class SwitchLambda(
    val receiver: Any?,
    val kind: Int,
    val payload: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kinds 0 to 28 have their own bodies; any other value, including negatives and anything above
     * 28, falls to the final branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val event = arg as o0.m_2
            val state = receiver as p0.d_2
            F8.c_2.b(state, event)
            val node = payload as A.l0_2
            // The same maximum fling value is passed for both components, so the x and y limits
            // are always equal here.
            val maxFling = (u0.f_2.h(node, v0.d0_2.q) as v0.G0_2).b()
            val maxVelocity = Eb.g_2.b(maxFling, maxFling)
            // A NaN component also fails the `> 0f` test, so a NaN maximum is rejected just like
            // zero or a negative value.
            if (!(O0.k_2.b(maxVelocity) > 0f) || !(O0.k_2.c(maxVelocity) > 0f)) {
                r2.G_2.G("maximumVelocity should be a positive value. You specified=" + O0.k_2.f(maxVelocity))
                throw NullPointerException()
            }
            val trackerX = state.b as p0.c_2
            val velocityX = trackerX.b(O0.k_2.b(maxVelocity))
            val trackerY = state.c as p0.c_2
            // Each axis is read with its own component of the maximum: the x tracker with the
            // first, the y tracker with the second.
            val velocity = Eb.g_2.b(velocityX, trackerY.b(O0.k_2.c(maxVelocity)))
            // Reset both axis trackers
            s9.m_2.q0(trackerX.d, null)
            trackerX.e = 0
            s9.m_2.q0(trackerY.d, null)
            trackerY.e = 0
            // Clearing `state.a` together with both trackers means the next read starts with no
            // samples from this gesture.
            state.a = 0L
            val channel = node.t
            // The trackers are reset whether or not a channel exists; only the send depends on
            // `node.t` being non-null.
            if (channel != null) {
                A.L_2.a
                // A NaN component is replaced by zero before sending, so a tracker result of (NaN,
                // 3.5) goes out as (0, 3.5).
                val x = if (O0.k_2.b(velocity).isNaN()) 0f else O0.k_2.b(velocity)
                val y = if (!O0.k_2.c(velocity).isNaN()) O0.k_2.c(velocity) else 0f
                channel.g(A.v_2(Eb.g_2.b(x, y)))
            }
            Unit
        }
        1 -> {
            val event = (arg as A.t_2).a
            // The `Horizontal` orientation selects first argument 1; every other orientation
            // selects 2.
            val time = if ((payload as A.t0_2).d == A.O_2.Horizontal) b0.c_2.a(1, event) else b0.c_2.a(2, event)
            val state = (receiver as A.q0_2).a
            // `state.g` is set before branching, so both the connection call and the fallback see
            // the value 1.
            state.g = 1
            val connection = state.b
            // The connection is used only when it exists and either `i()` or `g()` of `state.a` is
            // true; otherwise the static helper gets `state.h`.
            if (connection != null && (state.a.i() || state.a.g())) {
                connection.c(time, state.g, state.j)
            } else {
                A.t0_2.a(state, state.h, time, 1)
            }
            Unit
        }
        2 -> {
            (arg as Number).toLong()
            val state = receiver as A.z0_2
            val totalDeltaY = state.e
            // Zeroing before the callback runs means anything added to `state.e` during the
            // callback is kept for the next call rather than wiped afterwards.
            state.e = 0f
            val callback = payload as (Float) -> Any?
            callback(totalDeltaY)
            Unit
        }
        3 -> {
            val result = arg as Result<*>
            // A `Result` is either success or failure, so exactly one of the two checks below does
            // work on each call.
            if (result.isSuccess) {
                (receiver as R7.e_2).b.l(F7.j(result.getOrNull() as H7.w_2))
            }
            val error = result.exceptionOrNull()
            if (error != null) (payload as Ya.d0_2).invoke(error)
            Unit
        }
        4 -> {
            val result = arg as Result<*>
            if (result.isSuccess) {
                val op = result.getOrNull() as H7.C_2
                val log = (receiver as R7.e_2).b
                // The same log gets two entries in order, first for the whole operation and then
                // for its field `a`.
                log.l(F7.B_2(op))
                log.l(F7.F_2(op.a))
            }
            val error = result.exceptionOrNull()
            if (error != null) (payload as A.b0_2).invoke(error)
            Unit
        }
        5 -> {
            val resolver = receiver as G0.e_2
            val family = payload as G0.n_2
            val loader = resolver.e
            val request = family.a
            var loaded: G0.o_2? = null
            // A font is loaded only when the request is null or a `G0.b_2`; any other request
            // leaves `loaded` null and the branch throws "Could not load font".
            if (request == null || request is G0.b_2) {
                val typeface: Typeface = (loader.b as G0.m_2).h(family.b, family.c)
                loaded = G0.o_2(typeface)
            }
            loaded ?: throw IllegalStateException("Could not load font")
        }
        6 -> {
            val result = arg as G0.o_2
            val cache = receiver as e1_2
            val lock = cache.a as io.sentry.hints.i_2
            val family = payload as G0.n_2
            // The cache is touched only under its shared lock. `result.b` decides whether `b`
            // receives both the family and the result, or `c` receives the family alone.
            synchronized(lock) {
                if (result.b) {
                    (cache.b as B1.t_2).b(family, result)
                } else {
                    (cache.b as B1.t_2).c(family)
                }
            }
            Unit
        }
        7 -> {
            val owner = receiver as K.g_2
            val continuation = payload as K.f_2
            // Removal and the reset of `owner.f` to 0 happen under the same lock. Any other holder
            // of that lock therefore never sees an empty `owner.d` while `owner.f` is still
            // unreset.
            synchronized(owner.b) {
                owner.d.remove(continuation)
                if (owner.d.isEmpty()) {
                    owner.f.set(0)
                }
            }
            Unit
        }
        8 -> {
            val owner = receiver as H2.b_2
            val waiter = payload as Ya.k_2
            // This is the same lock-guarded removal as kind 7, but without a counter to reset.
            synchronized(owner.b) {
                (owner.c as ArrayList<Any?>).remove(waiter)
            }
            Unit
        }
        9 -> {
            val cause = arg as Throwable?
            val owner = receiver as K.v0_2
            val closeCause = payload as Throwable?
            synchronized(owner.b) {
                // Cancellation is not recorded as a suppressed cause
                if (closeCause != null && cause != null && cause !is CancellationException) {
                    // Example: a close cause of `IOException` with a cause of
                    // `IllegalStateException` attaches the latter. A `CancellationException` cause
                    // attaches nothing, but the close cause is still stored below.
                    G9.a_2.d(closeCause, cause)
                }
                owner.d = closeCause
                // `owner.d` is overwritten even when `closeCause` is null, and the `ShutDown`
                // transition happens in every case.
                owner.r.j(null, K.p0_2.ShutDown)
            }
            Unit
        }
        // Forwards the argument to the receiver first, then to the payload; a null payload skips
        // the second call.
        10 -> {
            (receiver as K.t_2).v(arg)
            (payload as v.z_2?)?.a(arg)
            Unit
        }
        11 -> {
            val result = arg as Result<*>
            val log = (receiver as R7.e_2).b
            if (result.isSuccess) {
                log.l(F7.w_2(result.getOrNull() as List<Nothing>))
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Three error shapes are logged differently: `i8.a_2` adds three fixed entries in
                // that order, `i8.d_2` wraps its field `b`, and any other error logs one generic
                // entry.
                if (error is i8.a_2) {
                    log.l(F7.e_2.a)
                    log.l(F7.b_2.a)
                    log.l(F7.n_2.a)
                } else if (error is i8.d_2) {
                    log.l(F7.o_2(H7.i_2(H7.h_2(error.b))))
                } else {
                    error.localizedMessage
                    log.l(F7.o_2(H7.j()))
                }
            }
            Unit
        }
        12 -> {
            val cause = arg as Throwable?
            val completer = receiver as R0.i_2
            // `CancellationException` calls `b()` with no argument, any other throwable goes to
            // `c`, and normal completion passes the payload's `z()` value to `a`.
            if (cause != null) {
                if (cause is CancellationException) completer.b() else completer.c(cause)
            } else {
                completer.a((payload as Ya.D_2).z())
            }
            Unit
        }
        13 -> {
            val item = arg
            val state = receiver as androidx.lifecycle.F_2<Any?>
            val currentValue = state.e()
            val firstTime = payload as kotlin.jvm.internal.Ref.BooleanRef
            // The first item is always set. After that, an item is set only if it differs by
            // `equals` from the current value. Null following null is skipped, "a" following "a"
            // is skipped, and "b" following "a" is set.
            if (firstTime.element ||
                currentValue == null && item != null ||
                currentValue != null && currentValue != item
            ) {
                firstTime.element = false
                state.k(item)
            }
            Unit
        }
        14 -> {
            val item = arg
            // Unlike kind 13, every item is transformed and forwarded, with no comparison against
            // the current value.
            val transformed = (payload as s.a_2).apply(item)
            (receiver as androidx.lifecycle.F_2<Any?>).k(transformed)
            Unit
        }
        15 -> {
            val scope = arg as s0.r_2
            var layerBlock = (payload as c0.M_2).D
            val placeable = receiver as s0.s_2
            if ((4 and 8) != 0) {
                s0.u_2.b
                layerBlock = s0.t_2.f
            }
            val position = s2.r_2.a(0, 0)
            s0.r_2.a(scope, placeable)
            // The placeable is positioned from (0, 0) at z 0f, using the layer block taken from
            // the payload's `D`.
            placeable.D(r6.u0_2.y(position, placeable.e), 0f, layerBlock)
            Unit
        }
        16 -> {
            val result = arg as Result<*>
            val loader = receiver as d5.e_2
            val state = loader.b as I7.d_2
            if (result.isSuccess) {
                val userInfo = result.getOrNull() as H7.E_2
                val callback = payload as h8.a_2
                val prefs = callback.b
                // The four user fields are written with `apply()`, which queues the write without
                // waiting for it. A null URI is stored as a null string.
                val editor: SharedPreferences.Editor = prefs.a.edit()
                editor.putString("TELNOTIA_USER_NAME", userInfo.b as String?)
                editor.putString("YANDEX_UID", userInfo.c as String?)
                val lowResUri: Uri? = userInfo.d
                editor.putString("TELNOTIA_LODPI_URL", lowResUri?.toString())
                val highResUri: Uri? = userInfo.e
                editor.putString("TELNOTIA_HIDPI_URL", highResUri?.toString())
                editor.apply()
                val ctx: Context = callback.a
                // A boolean resource chooses between the two URIs, `userInfo.e` when it is true
                // and `userInfo.d` otherwise.
                val displayUri: Uri? = if (ctx.resources.getBoolean(2131034125)) userInfo.e else userInfo.d
                // With no URI, the profile is built at once with a local icon and `state.c` is
                // cleared. With a URI, loading is handed to the executor and `state.c` is left
                // unchanged here.
                if (displayUri == null) {
                    val resources: Resources = ctx.resources
                    val theme = ctx.theme
                    d1.o_2.a
                    // `!!` throws if the drawable lookup returns null.
                    val icon: Drawable = d1.j.a(resources, 2131231528, theme)!!
                    val profile = H7.D_2(userInfo.b as String, userInfo.c as String, icon, true)
                    (loader.a as (Any?) -> Any?).invoke(f8.a_2(profile, true))
                    state.c = false
                } else {
                    val onLoaded = A.i_2(loader, userInfo, callback, 5)
                    val executor = callback.c
                    val task = B1.n_2(displayUri, executor, onLoaded, 5)
                    (executor.b as ExecutorService).execute(task)
                }
            }
            // Any failure clears `state.c`.
            if (result.exceptionOrNull() != null) {
                state.c = false
            }
            Unit
        }
        17 -> {
            val segment = arg as io.sentry.android.replay.capture.o_2
            val strategy = receiver as io.sentry.android.replay.capture.j
            val bufferedSegments = strategy.w
            // Flush every buffered segment before the current one
            var buffered = s9.u_2.u0(bufferedSegments) as io.sentry.android.replay.capture.m_2?
            while (buffered != null) {
                io.sentry.android.replay.capture.m_2.a(buffered, strategy.t)
                buffered = s9.u_2.u0(bufferedSegments) as io.sentry.android.replay.capture.m_2?
                Thread.sleep(100L)
            }
            // Only an `m_2` segment is flushed and has its timestamp passed to the payload; any
            // other segment type does nothing here.
            if (segment is io.sentry.android.replay.capture.m_2) {
                io.sentry.android.replay.capture.m_2.a(segment, strategy.t)
                val ts: Date = segment.a.u
                (payload as A.b0_2).invoke(ts)
            }
            Unit
        }
        18 -> {
            val record = arg as io.sentry.rrweb.b_2
            // A record is kept when its time `b` is at or after the receiver date in milliseconds,
            // so an equal time is kept.
            if (record.b >= (receiver as Date).time) {
                (payload as ArrayList<Any?>).add(record)
            }
            Unit
        }
        19 -> {
            val segment = arg as io.sentry.android.replay.capture.o_2
            if (segment is io.sentry.android.replay.capture.m_2) {
                io.sentry.android.replay.capture.m_2.a(segment, (receiver as io.sentry.android.replay.capture.s_2).t)
            }
            // The file goes to `W4.a_2.z` whatever the segment type.
            W4.a_2.z(payload as File)
            Unit
        }
        20 -> {
            val span = arg as io.sentry.P_2
            span.o(receiver as String, "domain_name")
            val addresses = payload as List<Any?>
            // An empty address list sets no `dns_addresses` entry, while `domain_name` is always
            // set.
            if (!addresses.isEmpty()) {
                span.o(s9.o_2.K0(addresses, null, null, null, io.sentry.okhttp.d_2.f, 31), "dns_addresses")
            }
            Unit
        }
        21 -> {
            // The boolean is only cast, never used; each call pushes a freshly read value from the
            // payload into the holder.
            arg as Boolean
            val value = (payload as j8.o_2).d()
            (receiver as androidx.lifecycle.F_2<Any?>).k(value)
            Unit
        }
        22 -> {
            val match = arg as MatchResult
            // Each match takes the next element from the payload iterator, so matches pair with
            // elements in order of occurrence.
            val replacer = (receiver as k7.g_2).h.value as (MatchResult, Any?) -> Any?
            replacer(match, (payload as Ua.o_2).next()) as CharSequence
        }
        23 -> {
            val authData = arg as network.interceptor.A_2?
            val request = receiver as l8.z_2
            val method = request.method()
            val path = request.a()
            val query = request.d()
            val body = request.b()
            val headers = request.c()
            // `X-Service-Token` is added on every request. `Authorization` (as "OAuth " plus
            // `authData.a`) and `X-Uid` are added only when `authData` is non-null.
            headers.f("X-Service-Token", (payload as network.interceptor.D_2).b)
            if (authData != null) {
                headers.f("Authorization", "OAuth " + authData.a)
                headers.f("X-Uid", authData.b)
            }
            // The new request keeps the original method, path, query, body and encoding, with the
            // headers object built up above.
            promise.H_2(method, path, query, body, headers, request.encoding())
        }
        24 -> {
            val res = arg as l8.g_2
            val successful = res.b
            val localizer = receiver as Z9.a_2
            val spec = res.c
            val outcome: promise.J_2
            // A failed response is turned into an error from its body. A missing body gives "empty
            // body"; otherwise the error comes from parsing and then extraction, each with its own
            // message on failure.
            if (!successful) {
                val errors = localizer.d as network.interceptor.H_2
                val code = res.a
                val error: network.interceptor.G_2
                if (spec == null) {
                    network.interceptor.G_2.e
                    error = r2.G_2.f(code, "empty body")
                } else {
                    // The body bytes are decoded with the charset carried in the body spec.
                    val text = String((spec.c as app.bridge.wrapper.E_2).b as ByteArray, spec.b as Charset)
                    val parsed = (localizer.c as com.google.android.gms.cast.tv.internal.q_2).y(text)
                    if (parsed.c()) {
                        network.interceptor.G_2.e
                        val builder = com.google.android.gms.internal.cast_tv.g1_2.s(
                            "Failed to parse error body: \"", text, "\", error: \""
                        )
                        val failure = parsed.a
                        X2.a_2.y(failure)
                        error = r2.G_2.f(code, builder.append(failure.message).append('"').toString())
                    } else {
                        val json = parsed.b() as l8.n_2
                        val extracted = errors.j(json)
                        // A null from `errors.j` means the JSON parsed but held no usable error;
                        // the message then includes both the raw text and the JSON form.
                        if (extracted == null) {
                            network.interceptor.G_2.e
                            error = r2.G_2.f(
                                code,
                                com.google.android.gms.internal.cast_tv.g1_2.s(
                                    "Failed to extract error body: \"", text, "\", json: \""
                                ).append(io.sentry.config.a_2.N(json)).append('"').toString()
                            )
                        } else {
                            error = extracted
                        }
                    }
                }
                outcome = l8.u_2.a(errors.a(error))
            } else if (spec == null) {
                val error = network.interceptor.G_2(3, 1, null, "No payload in network response")
                outcome = l8.u_2.a((localizer.d as network.interceptor.H_2).a(error))
            } else {
                val text = String((spec.c as app.bridge.wrapper.E_2).b as ByteArray, spec.b as Charset)
                val parsed = (localizer.c as com.google.android.gms.cast.tv.internal.q_2).y(text)
                val failed = parsed.c()
                val errors = localizer.d as network.interceptor.H_2
                val mapped: promise.G_2
                if (failed) {
                    network.interceptor.G_2.e
                    val failure = parsed.a
                    X2.a_2.y(failure)
                    val message = "Unable to deserialize JSON object: " + failure.message
                    mapped = p2.a_2.G(errors.a(network.interceptor.G_2(3, 1, null, message)))
                } else {
                    val json = parsed.b() as l8.n_2
                    // A success body can still carry an error that `errors.b` detects, and it is
                    // checked before the payload conversion runs.
                    val statusError = errors.b(json)
                    if (statusError != null) {
                        mapped = p2.a_2.G(errors.a(statusError))
                    } else {
                        // The payload converts the JSON into the final result; if conversion
                        // fails, the message includes the JSON and the failure message.
                        val converted = (payload as (Any?) -> Any?).invoke(json) as promise.G_2
                        if (converted.c()) {
                            network.interceptor.G_2.e
                            val failure = converted.a
                            X2.a_2.y(failure)
                            val message = "Unable to parse JSON object: " + io.sentry.config.a_2.N(json) +
                                ", error: " + failure.message
                            mapped = p2.a_2.G(errors.a(network.interceptor.G_2(3, 1, null, message)))
                        } else {
                            mapped = p2.a_2.H(converted.b())
                        }
                    }
                }
                outcome = r2.G_2.I(mapped)
            }
            outcome
        }
        25 -> {
            val json = arg as l8.n_2
            // Only a value whose `a_5` equals 6 is treated as `l8.w_2`; any other value reports
            // "Map expected".
            val map = if (json.a_5 == 6) json as l8.w_2 else null
            val url = payload as String
            var problem: String? = null
            if (map == null) {
                problem = "Map expected as response of request " + url
            } else {
                val status = map.c("status")
                val code = map.b("code")
                if (status == null || code == null) {
                    problem = "Either Status or Code field is absent or of improper type in response on " + url
                }
            }
            // Returns null when the response is valid, otherwise a message naming the URL; for
            // example, a map missing "code" names the request URL.
            problem
        }
        26 -> {
            val verification = arg as n8.b0_2
            val binder = receiver as o8.d_2
            val outcome: l8.a_2
            // Cancellation is checked twice, before the verify metric and again before polling, so
            // a cancel that arrives in between still stops polling.
            if (binder.a()) {
                outcome = l8.u_2.a(n8.e_2("Card binding operation cancelled", 5))
            } else {
                n8.m_2.c("bind_new_card_verify_complete").b()
                val holder = Tc.b_2()
                holder.c = payload as A2.c_2
                val pollingMetric = n8.m_2.c("bind_new_card_polling")
                if (binder.a()) {
                    outcome = l8.u_2.a(n8.e_2("Card binding operation cancelled", 5))
                } else {
                    // The retry interval is a fresh `C8.g_2` built from the binder's interval
                    // value `a`.
                    val interval = C8.g_2((binder.h as C8.g_2).a)
                    val retryPolicy = io.sentry.internal.debugmeta.c_2(interval, binder.i as J0.k_2)
                    val statusRequest = af.d_2(binder, 13, verification.a)
                    val statusHandler = q8.c_2(network.interceptor.F_2(holder, 2), 1)
                    val poller = u4.t_2()
                    poller.b = statusRequest
                    poller.c = statusHandler
                    poller.d = retryPolicy
                    X2.a_2.v(System.currentTimeMillis())
                    val task = poller.r()
                    val mapped = l8.r_2.b(task, o8.c_2.f, null, 5)
                    // The poll task is mapped twice in sequence, and the result of the second
                    // mapping becomes the outcome.
                    outcome = l8.r_2.a(mapped, l8.q_2.h, o8.c_2.g, 1)
                }
                // The polling metric records the outcome whether it came from the second
                // cancellation check or from polling.
                pollingMetric.c(outcome)
            }
            outcome
        }
        27 -> {
            // The value from `s2.s_2` is stored only while the field still holds -256, so a value
            // already set is kept. The payload is cancelled with `false` for every cause,
            // including null.
            val cause = arg as Throwable?
            if (cause is s2.s_2) {
                (receiver as r2.x_2).c.compareAndSet(-256, cause.a)
            }
            (payload as b6.o_2).cancel(false)
            Unit
        }
        28 -> {
            val ctx = receiver as Context
            val callbacks = payload as v0.N_2
            // Registration goes to the application context rather than to `ctx` itself. The
            // returned `M_2` carries flag 0 here and 1 in the final branch.
            ctx.applicationContext.registerComponentCallbacks(callbacks)
            v0.M_2(ctx, callbacks, 0)
        }
        else -> {
            val ctx = receiver as Context
            val callbacks = payload as v0.O_2
            ctx.applicationContext.registerComponentCallbacks(callbacks)
            v0.M_2(ctx, callbacks, 1)
        }
    }
}
