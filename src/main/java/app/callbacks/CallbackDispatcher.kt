/*
 * Bundles many unrelated callbacks into one class. Each instance holds a target, which each method
 * casts to the type it needs, and an id, which apply, onResult, g, invoke and
 * onProductDetailsResponse use to pick a branch. Most billing responses follow one pattern: check
 * the response code, close the holder's connection, then resume or fail the holder's continuation
 * only while it is active. handleRequest sends an HTTP POST in a fixed order: open a configured
 * connection, write a gzipped JSON body, read the status, then turn redirects, 200 and other codes
 * into a TransportResponse.
 */
package app.callbacks

import analytics2.ContentClickEvent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.e_2
import androidx.lifecycle.S_2
import app.adapters.FactoryHolder
import app.adapters.OfferHolder
import app.adapters.QueryHolder
import app.adapters.TaggedHolder2
import app.dispatch4.TransportResponse
import app.feed.AfterPurchaseSync
import app.feed.CollectionFragment
import app.feed.ContentFeedViewModel
import app.adapters.TaggedHolder
import app.home.blocks.AfterBuyAction
import app.home.blocks.TabScreenFragment
import app.jobs.CancellableContinuation2
import app.jobs.CoroutineLaunchers
import app.leftmenu2.LeftMenuCloseWaiter
import app.transform.PlayableItem
import app.transform.TrackFormat
import app.tv.billing.CardsFragment
import app.tv.billing.DeleteCardJob
import auth.ui.AuthorizationFragment
import billing.AppBillingResult
import billingapi.BillingConnection
import billingapi.BillingResponse
import billingapi.PricingPhase
import billingapi.ProductInfo
import billingapi.ProductInfoListener
import billingapi.PurchasesListener
import billingapi.SubscriptionOffer
import billingflow.BillingListenerImpl
import callbacks2.SimpleCallback
import charsets.Encodings
import codecs.CodecDescriptor
import codecs.CodecScorer
import codecs.CodecSelector
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.cast_tv.g1_2
import components.InstanceFactory
import components.QualifiedKey
import container.ComponentLookup
import core.AppInstance
import downloads.DownloadProgress
import drm.DefaultSessionManager
import drm.SessionManager
import drm.SessionManagerProvider
import encoders.EncodeException
import encoding.EncoderHolder
import events.EventListener
import extractor.StreamMetadata
import extractor.TimeConverter
import heartbeat.HeartBeatListener
import heartbeat.HeartBeatRecorder
import helpers.CoroutineUtils
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.u_2
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import kotlin.jvm.internal.n_2
import launcher.LauncherConfig
import listeners.BillingResultListener
import listutil.ListOps
import listutil.SizeOps
import mediautil.CrcTable
import purchases.PurchaseScreen
import reporting.ProgressCallback
import reporting.ReportPublisher
import requests.RequestHandler
import screens.InputScreen
import screens.InputTask
import sessions.SessionEvent
import sessions.SessionEvents
import state.SnapshotRegistry
import suppliers.ValueSupplier
import tracking.EventReporter
import transfer.TransferProgressListener
import transport.TransportBackend
import transport.TransportRequest
import transportmodel.TransportReply
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.main.MainActivity
import tv.obteza.tv.presentation.main.pager.common.leftmenu.LeftMenuView
import tv.focus.InsetsListener
import tv.focus.WindowInsetsWrapper
import values.ValueWrapper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * target must match the methods an instance is used for, since each cast fails otherwise; methods
 * that do not branch ignore id.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val id: Int,
) : e_2, TimeConverter, FunctionWithThrowable<Any?, Any?>, BillingResultListener, EventListener, InstanceFactory,
    CodecScorer, InsetsListener, ValueSupplier, RequestHandler, SessionManagerProvider, TransferProgressListener,
    SimpleCallback, ProductInfoListener, PurchasesListener {

    /**
     * Stores the function as target under id 12, which no id branch selects, so such an instance
     * takes the else branch of every id switch; dispose casts target the same way.
     */
    constructor(function: Function2<*, *, *>) : this(function as n_2<*>, 12)

    // Maps a time in microseconds to a sample index within the stream
    override fun convertTime(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        // target must be StreamMetadata. Worked example: 2,000,000 µs at 44,100 Hz gives 88,200,
        // and constrain receives the bounds 0 and totalSamples - 1.
        return CrcTable.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun apply(input: Any?): Any? {
        return when (id) {
            // id 2 passes the target and the location manager to u_2.a and returns its result.
            2 -> u_2.a(target as u_2, input as LocationManager)
            // Passes the result through unchanged
            4 -> input
            else -> {
                // Any other id treats input as a session event, encodes it to a string with
                // SESSION_EVENT_ENCODER, logs it at debug level and returns its bytes in
                // Encodings.charset.
                val event = input as SessionEvent
                val eventString: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                Log.d("EventGDTLogger", "Session Event: $eventString")
                eventString.toByteArray(Encodings.charset)
            }
        }
    }

    /**
     * Every constructor argument is resolved from the container: the context, the AppInstance
     * storage key, the set of HeartBeatListener entries, a ReportPublisher provider and an
     * executor looked up under the qualified key held in target.
     */
    override fun create(container: ComponentLookup): Any? {
        return HeartBeatRecorder(
            container.get(Context::class.java) as Context,
            (container.get(AppInstance::class.java) as AppInstance).storageKey(),
            container.getSet(HeartBeatListener::class.java),
            container.getProvider(ReportPublisher::class.java),
            container.getQualified(target as QualifiedKey<*>) as Executor,
        )
    }

    /**
     * The item is ignored, so every call returns the one session manager held in target.
     */
    override fun getSessionManager(item: PlayableItem): SessionManager {
        return target as DefaultSessionManager
    }

    /**
     * The type of value depends on id: AppBillingResult for 3, 18 and the else branch, Boolean for
     * 8, 17 and 19, and String for 11. A wrong type fails at the cast.
     */
    override fun onResult(value: Any?) {
        when (id) {
            3 -> {
                val billingResult = value as AppBillingResult
                val listener = (target as PurchaseScreen).resultListener
                // If the screen has no listener set, the result is dropped.
                if (listener != null) {
                    (listener as BillingListenerImpl).onBillingResult(billingResult)
                }
            }

            8 -> {
                val updateAccepted = value as Boolean
                val activity = target as TvLaunchActivity
                // Only an accepted update logs the event and starts the view intent.
                if (updateAccepted) {
                    val tracker = ContentClickEvent.instance
                    EventReporter.logEvent(
                        tracker,
                        "\u041e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435_\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c_\u041d\u0430\u0436\u0430\u043b",
                        null,
                        null,
                        6
                    )
                    activity.intent = Intent("android.intent.action.VIEW")
                    activity.intent.data = Uri.parse("market://details?id=tv.example.app")
                    activity.intent.addFlags(268435456)
                    activity.startActivity(activity.intent)
                }
                // This runs whether or not the update was accepted, so declining also closes the
                // activity.
                activity.finish()
            }

            11 -> {
                val text = value as String
                val screen = target as InputScreen
                // The entered text goes to a new InputTask, launched as a job in the scope that
                // S_2.g returns for the screen.
                CoroutineLaunchers.launchJob(S_2.g(screen), null, null, InputTask(screen, text, null), 3)
            }

            17 -> {
                val isDone = value as Boolean
                val cardsFragment = target as CardsFragment
                // true means the deletion was confirmed. A job is launched only if the view model
                // still holds a pending card.
                if (isDone) {
                    val viewModel = cardsFragment.viewModel()
                    val card = viewModel.pendingCard
                    if (card != null) {
                        CoroutineLaunchers.launchJob(S_2.i(viewModel), null, null, DeleteCardJob(viewModel, card, null), 3)
                    }
                } else {
                    // Declining clears pendingCard, so a later confirmation finds no card and
                    // launches nothing.
                    cardsFragment.viewModel().pendingCard = null
                }
            }

            18 -> {
                val billingResult = value as AppBillingResult
                val viewModel = (target as CollectionFragment).viewModelDelegate.value as ContentFeedViewModel
                // The purchase result and the view model from the fragment's delegate go to
                // AfterPurchaseSync, launched in the view model's scope.
                CoroutineLaunchers.launchJob(S_2.i(viewModel), null, null, AfterPurchaseSync(billingResult, viewModel, null), 3)
            }

            19 -> {
                // Only true finishes the activity. false does nothing.
                if (value as Boolean) {
                    (target as MainActivity).finish()
                }
            }

            else -> {
                // Every id not listed above expects a TabScreenFragment target and runs
                // AfterBuyAction with the result in its view model's scope.
                val billingResult = value as AppBillingResult
                val viewModel = (target as TabScreenFragment).viewModel()
                CoroutineLaunchers.launchJob(S_2.i(viewModel), null, null, AfterBuyAction(billingResult, viewModel, null), 3)
            }
        }
    }

    // A codec scores 1 when it handles the format's MIME type (or its alternative) and supports the format
    override fun score(candidate: Any?): Int {
        val codec = candidate as CodecDescriptor
        val format = target as TrackFormat
        // Both checks must pass. A codec whose MIME type matches still scores 0 if supportsFormat,
        // called with false, rejects the format.
        return if ((codec.mimeType == format.sampleMimeType || codec.mimeType == CodecSelector.alternativeMimeType(format))
            && codec.supportsFormat(format, false)
        ) {
            1
        } else {
            0
        }
    }

    override fun onTransferProgress(
        totalBytes: Long,
        downloadedBytes: Long,
        unused: Long
    ) {
        val b = (target as DownloadProgress).callback
        val progressCallback: ProgressCallback? = b
        // A total of -1 or 0 gives -1 instead of dividing. Example: 50 of 200 bytes gives 25.0.
        val percent = if (totalBytes == -1L || totalBytes == 0L) -1f
        else downloadedBytes * 100f / totalBytes

        // Nothing is reported when the download has no callback.
        progressCallback?.putProgress(downloadedBytes, percent)
    }

    /**
     * The return value tells the caller whether the key event was consumed.
     */
    override fun g(event: KeyEvent): Boolean {
        var handled = false
        return when (id) {
            0 -> {
                // Keeps DPAD_UP from the focused item pointed at the fixed view above the grid
                val view = (target as HorizontalGridView).findFocus()
                // Only key code 19 with action 0 is checked, and the up id is written only when
                // the focused view's current value differs.
                if (event.keyCode == 19 && event.action == 0 && view.nextFocusUpId != 2131428139) {
                    view.nextFocusUpId = 2131428139
                }
                // Always false, so after the focus target is adjusted the key continues to normal
                // handling.
                false
            }

            else -> {
                // Only key code 22 is handled. Every other key returns false and passes through.
                if (event.keyCode == 22) {
                    val menu = target as LeftMenuView
                    // The close waiter starts in the menu's view scope before focus moves to
                    // focusReturnView, if one is set.
                    CoroutineLaunchers.launchJob(menu.viewScope, null, null, LeftMenuCloseWaiter(menu, null), 3)
                    val focusReturnView = menu.focusReturnView
                    focusReturnView?.requestFocus()
                    handled = true
                }
                handled
            }
        }
    }

    /**
     * IOException from opening the connection or reading the status reaches the caller. Only
     * failures while writing the body become responses.
     */
    @Throws(IOException::class)
    fun sendRequest(request: Any?): TransportResponse {
        return handleRequest(request as TransportRequest)
    }

    /**
     * Headers, including the API key, are set before writePayload opens the output stream.
     * HttpURLConnection rejects header changes once connected, so this order is required.
     */
    private fun handleRequest(
        request: TransportRequest,
    ): TransportResponse {
        val backend: TransportBackend = target as TransportBackend
        val url: URL = request.url
        val tag: String = CoroutineUtils.logTag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        val httpURLConnection = createURLConnection(request.url)
        val apiKey: String? = request.apiKey
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        val failure: TransportResponse? = httpURLConnection.writePayload(request = request, backend = backend)
        // A non-null result means writing failed, and it already holds the 500 or 400 to return.
        if (failure != null) {
            return failure
        }
        val responseCode: Int = httpURLConnection.checkStatusCode()

        when (responseCode) {
            // Redirects are returned, not followed, because createURLConnection turns following
            // off. Example: 307 with a Location header gives TransportResponse(307, that URL, 0).
            302, 301, 307 -> {
                val redirecturl: String = httpURLConnection.getHeaderField("Location")
                return TransportResponse(
                    responseCode,
                    URL(redirecturl),
                    0L
                )
            }

            // Only 200 reads the body. Any other code, such as 404, returns that code with a null
            // URL and a wait of 0.
            200 -> return httpURLConnection.parseResult(responseCode)
            else -> return TransportResponse(responseCode, null, 0L)
        }
    }

    private fun createURLConnection(url: URL): HttpURLConnection {
        val httpURLConnection: HttpURLConnection =
            url.openConnection() as HttpURLConnection
        httpURLConnection.apply {
            // The connect timeout is fixed at 30,000 ms. The read timeout comes from the backend.
            connectTimeout = 30000
            readTimeout = (target as TransportBackend).readTimeout
            doOutput = true
            instanceFollowRedirects = false
            requestMethod = "POST"
            setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
            // The gzip Content-Encoding matches writePayload, which compresses the body.
            // Accept-Encoding lets the server reply compressed, which parseResult detects by
            // header.
            setRequestProperty("Content-Encoding", "gzip")
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept-Encoding", "gzip")
        }

        return httpURLConnection
    }

    private fun HttpURLConnection.parseResult(responseCode: Int): TransportResponse {
        val inputStream: InputStream? = this.inputStream

        // Both use blocks close their streams once the reply is parsed, even if parsing throws.
        return inputStream.use { input ->
            val stream: InputStream? = if ("gzip" == this.getHeaderField("Content-Encoding")) {
                GZIPInputStream(input)
            } else {
                input
            }
            stream.use {
                // Only nextRequestWaitMillis is kept from the parsed reply.
                val nextRequestWaitMillis: Long =
                    TransportReply.parse(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                TransportResponse(responseCode, null, nextRequestWaitMillis)
            }
        }
    }

    private fun HttpURLConnection.checkStatusCode(): Int {
        // Reading responseCode completes the exchange. The status is logged at info level only
        // when that level is loggable, and the two headers go through logDebug.
        val responseCode: Int = this.responseCode
        val tag: String = CoroutineUtils.logTag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        CoroutineUtils.logDebug("CctTransportBackend", "Content-Type: %s", this.getHeaderField("Content-Type"))
        CoroutineUtils.logDebug("CctTransportBackend", "Content-Encoding: %s", this.getHeaderField("Content-Encoding"))
        return responseCode
    }

    // Returns an error response when the body could not be sent, null on success
    private fun HttpURLConnection.writePayload(request: TransportRequest, backend: TransportBackend): TransportResponse? {
        try {
            // Nested use closes the gzip stream first, which writes the gzip trailer, and then the
            // connection's output stream.
            this.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use {
                    val encoderHolder: EncoderHolder = backend.encoderHolder
                    val body = request.body
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(it))
                    // The backend's encoder config must be a JsonEncoderConfig. Its object
                    // encoders, value encoders, fallback and null-value setting drive the JSON
                    // writer.
                    val config = encoderHolder.config as JsonEncoderConfig
                    val encoderContext = JsonEncoderContext(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    // close and flush push the buffered JSON into the gzip stream before it is
                    // closed, otherwise the body could be cut short.
                    encoderContext.add(body)
                    encoderContext.close()
                    encoderContext.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException both extend IOException, so they must be
            // caught first. Together they map to 500.
            CoroutineUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            CoroutineUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodeException) {
            CoroutineUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            // Encoding failures and any other IO error while writing map to 400.
            CoroutineUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }
        // null tells handleRequest to go on and read the status.
        return null
    }

    fun dispose() {
        val observer = target as n_2<*>
        // The observer held in target is removed by building a new list and assigning it back to
        // applyObservers while holding the registry lock, so concurrent updates to the list do not
        // interleave.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = ListOps.without(SnapshotRegistry.applyObservers as List<*>, observer)
        }
    }

    override fun invoke(): Any? {
        // id 9 calls the holder's factory and wraps the result in ValueWrapper. Any other id
        // returns the payload of the fragment's launcher config.
        return when (id) {
            9 -> {
                val holder = target as FactoryHolder
                ValueWrapper((holder.factory as Function0<*>).invoke())
            }

            else -> {
                val b = target as AuthorizationFragment
                (b.launcherDelegate.value as LauncherConfig).payload
            }
        }
    }

    fun onConsumeResponse(billingResult: BillingResponse, token: String) {
        val holder = target as TaggedHolder
        // The connection is closed before the result is reported.
        val consumeLis = holder.primary as BillingConnection?
        consumeLis?.close()

        val batch = holder.secondary as CancellableContinuation2<Any?>?
        if (batch != null) {
            // Worked example: response code 0 resumes with true, and any other code resumes with
            // false. A missing or inactive continuation is left alone.
            val isSuccess: Boolean = billingResult.responseCode == 0
            if (batch.isActiveNow()) {
                batch.resumeWith(Result.success(isSuccess))
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResponse, list: List<*>) {
        // id 27 resolves a monthly price from the first product. Any other id resolves the whole
        // product list.
        when (id) {
            27 -> {
                val responseCode: Int = billingResult.responseCode
                val holder = target as OfferHolder
                val failed: CancellableContinuation2<Any?>?
                if (responseCode == 0) {
                    // A successful but empty result closes the connection and fails the
                    // continuation with -1.
                    if (list.isEmpty()) {
                        val connection = holder.connection as BillingConnection?
                        connection?.close()
                        val continuation = holder.continuation as CancellableContinuation2<Any?>?
                        if (continuation != null && continuation.isActiveNow()) {
                            g1_2.t(-1, null, 14, continuation)
                        }
                        return
                    }
                    // Closing here means the connection is closed whether or not a price is found.
                    val connection = holder.connection as BillingConnection?
                    connection?.close()

                    // Formatted price of the monthly pricing phase of the first offer
                    val offers = (ListOps.first(list) as ProductInfo).subscriptionOffers
                    // Example: phases with periods P1Y and P1M yield the P1M phase's formatted
                    // price. No offers, no phases or no P1M phase leaves price null.
                    var price: String? = null
                    if (offers != null) {
                        val offer = ListOps.firstOrNull(offers) as SubscriptionOffer?
                        val phases = offer?.pricingPhases?.phases
                        if (phases != null) {
                            val monthly = phases.firstOrNull { (it as PricingPhase).billingPeriod == "P1M" } as PricingPhase?
                            price = monthly?.formattedPrice
                        }
                    }
                    if (price != null) {
                        val continuation = holder.continuation as CancellableContinuation2<Any?>?
                        if (continuation != null && continuation.isActiveNow()) {
                            continuation.resumeWith(Result.success(price))
                        }
                        return
                    }
                    // Without a monthly price, the continuation falls through to g1_2.t with
                    // responseCode, which is 0 on this path.
                    failed = holder.continuation as CancellableContinuation2<Any?>?
                    if (failed == null || !failed.isActiveNow()) {
                        return
                    }
                } else {
                    val connection = holder.connection as BillingConnection?
                    connection?.close()
                    failed = holder.continuation as CancellableContinuation2<Any?>?
                    if (failed == null || !failed.isActiveNow()) {
                        return
                    }
                }
                // This is the shared failure exit for both the missing-price path and the
                // error-code path.
                g1_2.t(responseCode, null, 14, failed)
            }

            else -> {
                val responseCode: Int = billingResult.responseCode
                val holder = target as QueryHolder
                if (responseCode == 0) {
                    // An empty list fails with -1. This guard uses batch.w(), while the other
                    // branches use isActiveNow.
                    if (list.isEmpty()) {
                        val batch = holder.continuation as CancellableContinuation2<Any?>?
                        if (batch != null && batch.w()) {
                            g1_2.t(-1, null, 14, batch)
                        }
                    } else {
                        val batch = holder.continuation as CancellableContinuation2<Any?>?
                        if (batch != null && batch.isActiveNow()) {
                            // A non-empty list resumes the continuation with the list unchanged.
                            batch.resumeWith(Result.success(list))
                        }
                    }
                } else {
                    // An error code closes the connection and passes the code to g1_2.t.
                    val batchLis = holder.connection as BillingConnection?
                    batchLis?.close()
                    val batch = holder.continuation as CancellableContinuation2<Any?>?
                    if (batch != null && batch.isActiveNow()) {
                        g1_2.t(responseCode, null, 14, batch)
                    }
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResponse, mutableList: List<*>) {
        val responseCode: Int = billingResult.responseCode
        val holder: TaggedHolder2 = target as TaggedHolder2
        // On code 0, each purchase is converted by toPurchaseInfo into a new list presized by
        // SizeOps.capacityFor. Other codes close the connection and fail the continuation with the
        // code.
        if (responseCode == 0) {
            val detailsContinuation = holder.secondary as CancellableContinuation2<Any?>?
            if (detailsContinuation != null && detailsContinuation.isActiveNow()) {
                val wrappedList = ArrayList<Any?>(SizeOps.capacityFor(mutableList))
                // The cast requires every element to be a Purchase. Any other element type fails
                // during iteration.
                for (billingPurchase: Purchase in mutableList as List<Purchase>) {
                    wrappedList.add(CoroutineUtils.toPurchaseInfo(billingPurchase))
                }
                detailsContinuation.resumeWith(Result.success(wrappedList))
            }
        } else {
            val holderLis = holder.primary as BillingConnection?
            holderLis?.close()
            val continuation = holder.secondary as CancellableContinuation2<Any?>?
            if (continuation != null) {
                if (continuation.isActiveNow()) {
                    g1_2.t(responseCode, null, 14, continuation)
                }
            }
        }
    }

    // Consumes all window insets
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        insets.impl.getInsets(7)
        // The same CONSUMED instance is returned for every view and every input.
        return WindowInsetsWrapper.CONSUMED
    }
}
