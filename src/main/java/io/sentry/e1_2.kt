/*
 * Holds two untyped fields, a and b, whose meaning depends on the constructor that filled them,
 * and each method casts them to the types it expects. The roles are: a growable int lookup array
 * with a span list (g, k, m, d); a token store guarded by a lock object (e, p, q, r); building an
 * authorization URL and checking its redirect against a state value saved in preferences (j, o);
 * wrapping a playlist parser; a cached-report continuation; failure handling for trigger
 * registration; and name-based handler dispatch (s, t). The methods b and c fill two concurrent
 * sets, and h lazily creates one shared instance.
 */
package io.sentry

import analytics.DelayedTask
import analytics.EventLogger
import analytics.Flags
import analytics.MeasurementHost
import analytics.MeasurementService
import analytics.TriggerUri
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import auth.AuthError
import auth.AuthOptions
import auth.AuthToken
import auth.LoginOptions
import calls.CallBuilder
import client.ApiClient
import app.core2.DownloadNotifier
import com.google.android.gms.common.api.Status
import com.yandex.authsdk.internal.BrowserLoginActivity
import com.yandex.authsdk.internal.WebViewLoginActivity
import common.ApiFeature
import common.AvailabilityChecker
import core.EvaluationScope
import app.adapters.TaggedHolder
import app.adapters.WorkGenerationalId
import crash.CrashController
import domains.Domains
import errors.StatusException
import features.Features
import files.FileStore
import files.ReportPersistence
import app.bridge.wrapper.RealmMediator
import layout.SpanItem
import listeners.CompletionListener
import media.download.Playlist
import parsing.InputSource
import parsing.Parser
import prefs.PrefsStore
import signals.EventSource
import startup.InitCallback
import startup.Initializer
import store.TokenStore
import strategy.StrategyKind
import strings.Concat
import table.SlotTable
import tasks.CancelledTask
import tasks.ContinuationStep
import tasks.TaskExecutors
import tasks.TaskFactory
import tasks.TaskSource
import tokens.RunToken
import util.Checks
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max

/**
 * An instance should only be used through the methods that match the constructor that filled a and
 * b; any other method casts a field to a type it doesn't hold and throws ClassCastException.
 */
class e1_2 : Parser, ContinuationStep, Initializer {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    constructor(first: Any?, second: Any?) {
        this.a = first
        this.b = second
    }

    /**
     * Takes its arguments in the reverse order of the two-argument constructor; the flag only
     * selects this overload.
     */
    constructor(second: Any?, first: Any?, marker: Boolean) {
        this.b = second
        this.a = first
    }

    /**
     * Stores the label in b and the factory in a; the event source is not stored.
     */
    constructor(label: String?, taskFactory: TaskFactory?, source: EventSource?) {
        this.b = label
        this.a = taskFactory
    }

    /**
     * Variant 17 sets up the lock object and listener list that initialize needs. Any variant not
     * listed, including the 0 that h uses, creates the two concurrent sets used by b(String) and
     * c.
     */
    constructor(variant: Int) {
        when (variant) {
            1 -> {
                this.a = io.sentry.hints.i_2(14)
                this.b = SlotTable()
            }
            4 -> {
                val checker = AvailabilityChecker.defaultInstance
                this.a = SparseIntArray()
                this.b = checker
            }
            17 -> {
                this.a = Any()
                this.b = ArrayList<Any?>()
            }
            else -> {
                this.a = CopyOnWriteArraySet<Any?>()
                this.b = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    /**
     * Pairs the token store with a fresh lock object; e, p, q and r synchronize on b before
     * touching the store.
     */
    constructor(passportDatabaseHelper: TokenStore) {
        this.a = passportDatabaseHelper
        this.b = Any()
    }

    constructor()

    /**
     * Expects the variant-17 layout, where a is the lock and b is the listener list.
     */
    override fun initialize(context: Context, callback: InitCallback) {
        val holder = TaggedHolder(context)
        val client = holder.client as ApiClient
        val task: CancelledTask<*>
        // The call is issued only when the availability check returns 0; any other result produces
        // a task that has already failed with status code 17, so the continuation and listener are
        // attached on both paths.
        if (client.availability.check(client.context, 212800000) == 0) {
            val builder = CallBuilder.create()
            builder.features = arrayOf<ApiFeature>(Features.required)
            builder.body = DownloadNotifier(client)
            builder.autoResolvable = false
            builder.methodKey = 27601
            task = client.execute(0, builder.build())
        } else {
            task = TaskFactory.failed(StatusException(Status(17, null, null, null)))
        }
        val continuation = com.google.android.gms.cast.tv.internal.q_2(holder, 2)
        // The continuation runs on the default executor, and the listener is attached to the
        // chained task rather than the raw call.
        val chained = task.continueWith(TaskExecutors.defaultExecutor, continuation)
        val listener = CompletionListener(this, callback)
        // The list is only modified while holding a, so additions from concurrent initialize calls
        // don't interleave.
        synchronized(a!!) {
            (b as ArrayList<Any?>).add(listener)
        }
        chained.addListener(listener)
    }

    /**
     * Null is rejected before adding; the copy-on-write set ignores duplicates and allows reads
     * during concurrent writes.
     */
    fun b(integration: String?) {
        Checks.requireNonNull(integration, "integration is required.")
        (a as CopyOnWriteArraySet<String?>).add(integration)
    }

    /**
     * Duplicate entries are decided by the equality of the u_2 objects the set holds.
     */
    fun c(name: String, version: String) {
        val sdkPackage = io.sentry.protocol.u_2(name, version)
        (b as CopyOnWriteArraySet<Any?>).add(sdkPackage)
    }

    /**
     * Marks every slot of the lookup array as empty (-1) without shrinking it, then drops the span
     * list held in b.
     */
    fun d() {
        (a as IntArray?)?.let { data ->
            data.fill(-1)
        }
        b = null
    }

    /**
     * Takes the same lock in b that p, q and r use, so this check is ordered with their changes to
     * the store.
     */
    fun e(workGenerationalId: WorkGenerationalId): Boolean {
        return synchronized(b!!) {
            (a as TokenStore).tokens.containsKey(workGenerationalId)
        }
    }

    // Grows the lookup array so that the given index fits; new slots hold -1.
    fun g(index: Int) {
        val data = a as IntArray?
        if (data == null) {
            // The first allocation has at least 11 slots: index 3 gives max(3, 10) + 1 = 11, and
            // index 20 gives 21.
            val created = IntArray(max(index, 10) + 1)
            a = created
            created.fill(-1)
        } else if (index >= data.size) {
            // Doubles from the current size until the index fits. For example, size 11 and index
            // 30 go to 22, then 44.
            var size = data.size
            while (size <= index) {
                size *= 2
            }
            val grown = IntArray(size)
            a = grown
            // Old entries keep their positions; only the slots from the old size onward are filled
            // with -1.
            data.copyInto(grown, 0, 0, data.size)
            grown.fill(-1, data.size, grown.size)
        }
    }

    /**
     * Delegates parsing to the parser in a, then returns playlist.copyWith(keys) when b holds a
     * non-empty list; otherwise it returns the playlist unchanged.
     */
    override fun parse(uri: Uri, source: InputSource): Any {
        val playlist = (a as Parser).parse(uri, source) as Playlist
        val keys = b as List<*>?
        return if (keys != null && !keys.isEmpty()) playlist.copyWith(keys) as Playlist else playlist
    }

    /**
     * Saves a fresh random state in preferences under state_value before building the URL, and o
     * later compares the redirect's state with it.
     */
    fun j(intent: Intent): String {
        val loginOptions = intent.getParcelableExtra<LoginOptions>("com.yandex.authsdk.EXTRA_LOGIN_OPTIONS")
        val options = intent.getParcelableExtra<AuthOptions>("com.yandex.authsdk.EXTRA_OPTIONS")
        val str: String
        // Kind 20 selects the browser activity and any other kind selects the web view; both
        // branches generate the state the same way.
        when ((b as StrategyKind).kind) {
            20 -> {
                // Reading the field loads the activity class.
                BrowserLoginActivity.d
                str = UUID.randomUUID().toString()
            }
            else -> {
                // Reading the field loads the activity class.
                WebViewLoginActivity.c
                str = UUID.randomUUID().toString()
            }
        }
        (a as PrefsStore).preferences.edit().putString("state_value", str).apply()
        try {
            // The redirect URI from f is URL-encoded so that its own characters survive inside the
            // redirect_uri parameter.
            val encode = URLEncoder.encode(f(options!!), "UTF-8")
            val host = options.oauthHost
            val locale = Locale.getDefault()
            // The language picks a domain suffix that replaces a trailing ru in the host. With no
            // mapping, a host ending in ru gets com instead, and a host not ending in ru is kept
            // as is.
            val domain = Domains.byLanguage[locale.language] as String?
            val replace = "https://" + host.replace(Regex("ru$"), domain ?: "com") +
                "/authorize?response_type=token&client_id=" + options.clientId + "&redirect_uri=" + encode +
                "&state=" + str + "&force_confirm=true&origin=yandex_auth_sdk_android"
            // login_hint is appended only when set, encoded the same way; missing login options or
            // auth options fail with NullPointerException through the !! operators.
            return if (loginOptions!!.loginHint != null) {
                replace + "&login_hint=" + URLEncoder.encode(loginOptions.loginHint, "UTF-8")
            } else {
                replace
            }
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is a charset every Java platform must support, so this only rethrows as an
            // unchecked exception.
            throw RuntimeException(e)
        }
    }

    // Shifts entries to the right to make room for inserted items.
    fun k(position: Int, count: Int) {
        (a as IntArray?)?.let { data ->
            if (position < data.size) {
                // Example: with size 20, position 5 and count 3, entries 5..16 move to 8..19, the
                // old entries 17..19 fall off, and slots 5..7 become -1.
                val end = position + count
                g(end)
                val grown: IntArray = a as IntArray
                grown.copyInto(grown, end, position, grown.size - count)
                (a as IntArray).fill(-1, position, end)
                (b as ArrayList<SpanItem>?)?.let { arrayList ->
                    val size = arrayList.size
                    // Span items at or after position move right by count; earlier items keep
                    // their positions.
                    for (index in size - 1 downTo 0) {
                        val item = arrayList[index]
                        val itemPosition = item.position
                        if (itemPosition >= position) {
                            item.position = itemPosition + count
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument decides the fate of cached reports: false deletes them and completes
     * reportsHandled, while true resolves the data-collection token and chains the sending step
     * onto the task in a.
     */
    override fun then(unsentReports: Any?): CancelledTask<*> {
        val send = unsentReports as Boolean
        val controller = b as CrashController
        val task: CancelledTask<*>
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            // Deletes the root files matching the controller's filter, then every file in the
            // regular, priority and native report directories.
            val filter = CrashController.reportFilter
            for (file in FileStore.safeList((controller.files.root as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val store = (controller.reports.persistence as ReportPersistence).store
            ReportPersistence.deleteFiles(FileStore.safeList((store.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeList((store.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeList((store.nativeReportsDir as File).listFiles()))
            controller.reportsHandled.trySetResult(null)
            // Deletion finishes synchronously, so an already completed task is returned.
            task = TaskFactory.completed<Any?>(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val granted = send
            val dataCollection = controller.dataCollection
            if (!granted) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (dataCollection.tokenSource as TaskSource).trySetResult(null)
            val executor = controller.worker.executor
            val step = RealmMediator(this, 21)
            task = (a as CancelledTask<*>).onSuccessTask(executor, step)
        }
        return task
    }

    // Shifts entries to the left over removed items.
    fun m(position: Int, count: Int) {
        (a as IntArray?)?.let { data ->
            if (position < data.size) {
                // Example: with size 20, position 5 and count 3, entries 8..19 move to 5..16, and
                // slots 17..19 become -1.
                val end = position + count
                g(end)
                val grown: IntArray = a as IntArray
                grown.copyInto(grown, position, end, grown.size)
                (a as IntArray).fill(-1, (a as IntArray).size - count, (a as IntArray).size)
                (b as ArrayList<SpanItem>?)?.let { arrayList ->
                    for (index in arrayList.size - 1 downTo 0) {
                        val item = arrayList.get(index)
                        val itemPosition = item.position
                        if (itemPosition >= position) {
                            // Items inside the removed range [position, end) are deleted and later
                            // items shift left by count; walking backwards keeps removeAt from
                            // skipping elements.
                            if (itemPosition < end) {
                                arrayList.removeAt(index)
                            } else {
                                item.position = itemPosition - count
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a failed trigger registration by classifying the throwable, then updating pending
     * triggers, dropped triggers and retryDelay accordingly.
     */
    fun n(th: Throwable) {
        val service = b as MeasurementService
        service.verifyInitialized()
        service.registrationInProgress = false
        val host = service.host as MeasurementHost
        // With error handling disabled, the failure is only logged and the next registration is
        // scheduled; the trigger is not put back in the queue.
        if (!host.config.isEnabled(null, Flags.triggerErrorHandling)) {
            service.scheduleNext()
            service.logger().error.logValue(th, "registerTriggerAsync failed with throwable")
            return
        }
        // 1: retry later, 2: retry with backoff, 3: drop the URI
        val kind: Int
        // Without classification, every error takes the backoff path. With it: a null message
        // means backoff; IllegalStateException, a "garbage collected" message or
        // ServiceUnavailableException means retry later; and a SecurityException whose message
        // doesn't end in READ_DEVICE_CONFIG means drop.
        if (host.config.isEnabled(null, Flags.triggerErrorClassification)) {
            val message = th.message
            // backgroundRestricted is reset on each classified failure and set again only when a
            // retry-later message contains Background.
            service.backgroundRestricted = false
            if (message != null) {
                if (th is IllegalStateException || message.contains("garbage collected") ||
                    th.javaClass.simpleName == "ServiceUnavailableException"
                ) {
                    if (message.contains("Background")) {
                        service.backgroundRestricted = true
                    }
                    kind = 1
                } else if (th is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    kind = 3
                } else {
                    kind = 2
                }
            } else {
                kind = 2
            }
        } else {
            kind = 2
        }
        // Maps the kinds onto outcome values: 0 is retry later, 1 is backoff and 2 is drop.
        val outcome = kind - 1
        val trigger = a as TriggerUri
        if (outcome != 0) {
            if (outcome != 1) {
                if (outcome == 2) {
                    val logger = service.logger()
                    val appId = EventLogger.safeArg(host.appInfo().appId())
                    logger.error.logPair(appId, th, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                    // The dropped trigger is stored by key with its timestamp and persisted, and
                    // the delay resets to 1 before the next registration is scheduled.
                    val dropped = service.settings().droppedTriggers() as SparseArray<Long?>
                    val timestamp = trigger.timestamp
                    dropped.put(trigger.key, timestamp)
                    service.settings().saveDroppedTriggers(dropped)
                    service.retryDelay = 1
                    service.scheduleNext()
                }
                return
            }
            // On backoff the trigger is queued again, and once retryDelay exceeds 32 it resets to
            // 1 without scheduling a retry.
            service.pendingTriggers().add(trigger)
            if (service.retryDelay > 32) {
                service.retryDelay = 1
                val logger = service.logger()
                val appId = EventLogger.safeArg(host.appInfo().appId())
                val cause = EventLogger.safeArg(th.toString())
                logger.warn.logPair(appId, cause, "registerTriggerAsync failed. May try later. App ID, throwable")
                return
            }
            val logger = service.logger()
            val appId = EventLogger.safeArg(host.appInfo().appId())
            val delay = EventLogger.safeArg(service.retryDelay.toString())
            val cause = EventLogger.safeArg(th.toString())
            logger.warn.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, cause)
            // The delay doubles after each scheduled retry: 1, 2, 4 up to 32 seconds. After the
            // retry at 32 it becomes 64, so the next failure resets it.
            val seconds = service.retryDelay
            // The delayed task is created once and reused for every later retry.
            if (service.retryTask == null) {
                service.retryTask = DelayedTask(service, host, 0)
            }
            service.retryTask!!.schedule((seconds * 1000).toLong())
            service.retryDelay = service.retryDelay shl 1
            return
        }
        // Retry later: the trigger is queued again and the delay resets to 1, but no retry is
        // scheduled here.
        val logger = service.logger()
        val appId = EventLogger.safeArg(host.appInfo().appId())
        val cause = EventLogger.safeArg(th.toString())
        logger.warn.logPair(appId, cause, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
        service.retryDelay = 1
        service.pendingTriggers().add(trigger)
    }

    /**
     * The fragment is parsed again as the query of a placeholder URI so that getQueryParameter can
     * read its fields.
     */
    fun o(packed: Uri): Intent {
        val expectedState = (a as PrefsStore).preferences.getString("state_value", null)
        val parse = Uri.parse("dummy://dummy?" + packed.fragment)
        val intent = Intent()
        val state = parse.getQueryParameter("state")
        // The returned state must be non-empty and equal to the one saved by j; otherwise the
        // intent carries security.error. When no state was saved, expectedState is null and no
        // non-empty state matches it.
        if (!TextUtils.isEmpty(state) && state == expectedState) {
            val error = parse.getQueryParameter("error")
            if (error != null) {
                intent.putExtra("com.yandex.authsdk.EXTRA_ERROR", AuthError(error))
            } else {
                val accessToken = parse.getQueryParameter("access_token")
                val expiresIn = parse.getQueryParameter("expires_in")
                // A missing expires_in is stored as Long.MAX_VALUE; a non-numeric value throws
                // NumberFormatException.
                val expires = if (expiresIn == null) Long.MAX_VALUE else java.lang.Long.parseLong(expiresIn)
                intent.putExtra("com.yandex.authsdk.EXTRA_TOKEN", AuthToken(accessToken, expires))
            }
            return intent
        }
        intent.putExtra("com.yandex.authsdk.EXTRA_ERROR", AuthError("security.error"))
        return intent
    }

    /**
     * Like e, takes the lock in b, so lookups by id, releases (q) and acquires (r) on the store
     * never overlap.
     */
    fun p(workSpecId: String): List<RunToken> {
        return synchronized(b!!) { (a as TokenStore).byWorkSpecId(workSpecId) }
    }

    fun q(id: WorkGenerationalId): RunToken? {
        return synchronized(b!!) { (a as TokenStore).release(id) }
    }

    fun r(workGenerationalId: WorkGenerationalId): RunToken? {
        return synchronized(b!!) { (a as TokenStore).acquire(workGenerationalId) }
    }

    /**
     * After A1_2.h is called with the scope, a q_2 node is dispatched by its name to the handler
     * that t registered in a, falling back to the handler in b; any other node is returned as is.
     */
    fun s(
        scope: EvaluationScope,
        node: com.google.android.gms.internal.measurement.n_2
    ): com.google.android.gms.internal.measurement.n_2 {
        com.google.android.gms.internal.measurement.A1_2.h(scope)
        if (node is com.google.android.gms.internal.measurement.q_2) {
            val args = node.b
            val handlers = a as HashMap<*, *>
            val name = node.a
            val handler = if (handlers.containsKey(name)) {
                handlers[name] as com.google.android.gms.internal.measurement.s_2
            } else {
                b as com.google.android.gms.internal.measurement.s_2
            }
            return handler.b(name, scope, args)
        }
        return node
    }

    /**
     * Registers the handler under the string form of each entry in its list; a later registration
     * for the same key replaces the earlier one.
     */
    fun t(handler: com.google.android.gms.internal.measurement.s_2) {
        for (entry in handler.a as ArrayList<com.google.android.gms.internal.measurement.E_2>) {
            val key = entry.toString()
            (a as HashMap<String, com.google.android.gms.internal.measurement.s_2>)[key] = handler
        }
    }

    companion object {
        /**
         * Volatile, so a thread passing h's unlocked null check sees a fully built instance.
         */
        @JvmField
        @Volatile
        var c: e1_2? = null

        @JvmStatic
        fun f(options: AuthOptions): String {
            return Concat.join(
                com.google.android.gms.internal.cast_tv.g1_2.s("https://yx", options.clientId, "."),
                options.oauthHost,
                "/auth/finish?platform=android"
            )
        }

        /**
         * Double-checked locking on the class means only the first caller creates the instance,
         * with variant 0, which sets up the two concurrent sets.
         */
        @JvmStatic
        fun h(): e1_2 {
            if (c == null) {
                synchronized(e1_2::class.java) {
                    if (c == null) {
                        c = e1_2(0)
                    }
                }
            }
            return c!!
        }
    }
}
