/*
 * Packs many unrelated zero-argument callbacks into one class: each instance captures a target and
 * a payload, and invoke() chooses the behaviour from the integer case index, casting both captured
 * values to the types that case expects. The cases resolve ViewModel provider factories, forward a
 * card click, open the license page, build an OkHttp request, run a card status request, validate
 * account credentials, walk and place layout nodes, track scroll changes for accessibility, remove
 * callbacks and listeners, and by default build a preferences file path. Cases 17 and 21 write
 * back into the objects they are given. The caller must pair each index with matching target and
 * payload types, or the casts throw ClassCastException.
 */
package app.billing2

import A.l0_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.fragment.app.N_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.account.AccountFragment
import app.adapters.TaggedHolder2
import app.analytics.LicenseAgreementTappedEvent
import payment.cardbinding.BindCardSession
import app.bridge.wrapper.RealmMediator
import app.cardlist.CardListItem
import app.cards.CardsFragment
import ui.state.CheckoutViewModel
import app.errors.IllegalStateError
import app.history.HistoryFragment
import app.jobs.ReferenceInvoker
import app.logging.ContextUtil
import app.mapping2.ArrayFactory
import app.offers.OffersFragment
import app.orders.OrdersFragment
import app.packing.ConstraintsPacking
import app.parcel.CardInfo
import app.payment.PaymentFragment
import app.billing.card.SwitchFunction0
import app.results.ResultKt
import app.settings.SettingsFragment
import app.subscription.SubscriptionFragment
import app.support2.MultiTypeHolder
import app.util.SharedUtils
import app.values.ActivityViewModelFactories
import com.google.android.gms.cast.tv.internal.q_2
import io.sentry.e1_2
import io.sentry.protocol.t_2
import network.interceptor.CardStatusResponse
import network.interceptor.CardStatusResponseParser
import network.interceptor.PaymentRequest
import network.interceptor.UserAccount
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import promise.Request2
import promise.RequestMethods
import r6.u0_2
import s9.B_2
import s9.x_2
import u0.H_2
import u0.I_2
import u0.J_2
import u0.e0_2
import u0.h0_2
import u0.i0_2
import v0.z0_2
import java.io.File
import java.net.URL
import java.util.TreeMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Zero-argument function whose behaviour is chosen by [caseIndex];
 * [target] and [payload] are the values captured for that case.
 */
class DispatchFunction0(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val payload: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result type depends on the branch: a provider factory, Unit, an OkHttp Request, the
     * result of a forwarded call, or a File. Nothing is checked before the casts run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        // The owner is produced lazily and is read only on first invocation. If that owner has its
        // own default factory, that factory wins; otherwise the fragment held in target supplies
        // its own. Cases 1, 2, 4, 5, 6, 7, 14 and 16 repeat this lookup with a different fragment
        // type.
        0 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as BillingFragment).defaultViewModelProviderFactory
        }
        1 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as PaymentFragment).defaultViewModelProviderFactory
        }
        2 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as CardsFragment).defaultViewModelProviderFactory
        }
        // Forwards the captured card to the item's click handler and returns Unit, so the caller
        // gets no value back.
        3 -> {
            val item = target as CardListItem
            val card = payload as CardInfo
            item.onClick.invoke(card)
            Unit
        }
        4 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as AccountFragment).defaultViewModelProviderFactory
        }
        5 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as SettingsFragment).defaultViewModelProviderFactory
        }
        6 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as HistoryFragment).defaultViewModelProviderFactory
        }
        7 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as OrdersFragment).defaultViewModelProviderFactory
        }
        // The cache is optional; when it is null nothing is written. A null replay id is still
        // stored, as the text "null", because Kotlin's toString on a null reference returns that
        // string.
        8 -> {
            val strategy = payload as io.sentry.android.replay.capture.f_2
            val cache = strategy.h
            val replayId = target as t_2?
            cache?.u("replay.id", replayId.toString())
            Unit
        }
        // Passes the nullable SQL string straight to the wrapped object and returns Unit. Case 10
        // is the same forwarding, but it returns the call's result.
        9 -> {
            val database = target as io.sentry.android.sqlite.a_2
            val sql = payload as String?
            database.a.n(sql)
            Unit
        }
        10 -> {
            val database = target as io.sentry.android.sqlite.a_2
            val query = payload as h2.e_2?
            database.a.F(query)
        }
        // The analytics event is tracked before the URL is opened, so a tap is recorded even if
        // starting the activity fails. startActivity is not wrapped in a try, so anything it
        // throws propagates to the caller of invoke().
        11 -> {
            val viewModel = target as CheckoutViewModel
            val event = LicenseAgreementTappedEvent.LICENSE_AGREEMENT_TAPPED
            viewModel.analytics.track(event)
            val fragment = payload as N_2
            val urlRes = R.string.license_agreement_url
            val url = fragment.getString(urlRes)
            val uri = Uri.parse(url)
            val intent = Intent("android.intent.action.VIEW", uri)
            fragment.startActivity(intent)
            Unit
        }
        // Builds an OkHttp Request from the holder's serializer and base URL plus the request's
        // encoding, method, params, path, query and headers. Encoding ordinal 0 sends params
        // either as query parameters or as a form body; ordinal 1 sends them as JSON. Any other
        // encoding or method ordinal throws IllegalStateError(15).
        12 -> {
            val holder = target as TaggedHolder2
            val request = payload as Request2
            val encoding = request.encoding()
            val method = request.method()
            val params = request.params()
            val serializer = holder.second as q_2
            val encodingKind = ArrayFactory.ordinalOf(encoding.type())
            // Query parameters to merge into the URL, and the request body
            val queryAndBody = if (encodingKind == 0) {
                val methodKind = ArrayFactory.ordinalOf(method)
                val methodName = if (methodKind == 0) {
                    "GET"
                } else if (methodKind == 1) {
                    "POST"
                } else {
                    throw IllegalStateError(15)
                }
                // For methods listed as having no body, params go to the URL and the body stays
                // null. Example: a GET with params {a=1} ends up as "?a=1" on the URL and sends no
                // body.
                if (RequestMethods.methodsWithoutBody.contains(methodName)) {
                    val paramsMap = ActivityViewModelFactories.toPlainValue(params) as Map<String, *>
                    e1_2(paramsMap, null)
                } else {
                    val formBuilder = FormBody.Builder()
                    val paramsMap = ActivityViewModelFactories.toPlainValue(params) as Map<String, *>
                    // Form fields are added in key order
                    for ((key, value) in TreeMap(paramsMap)) {
                        // Values whose query text comes back null are left out of the form rather
                        // than sent as empty fields.
                        val text = ResultKt.toQueryValue(value)
                        if (text != null) {
                            formBuilder.add(key, text)
                        }
                    }
                    val formBody = formBuilder.build()
                    e1_2(x_2.a, formBody)
                }
            } else if (encodingKind == 1) {
                // When serialization fails, the error is reported and logged, and the request
                // still goes out with an empty JSON body instead of aborting.
                val jsonResult = serializer.H(params)
                val jsonText = if (jsonResult.isError()) {
                    val error = jsonResult.error
                    SharedUtils.reportError(error)
                    val errorMessage = error.message
                    ContextUtil.log("Error building JSON POST request body: $errorMessage")
                    ""
                } else {
                    jsonResult.value() as String
                }
                val jsonBody = RequestBody.create("application/json".toMediaType(), jsonText)
                e1_2(x_2.a, jsonBody)
            } else {
                throw IllegalStateError(15)
            }
            val baseUrlHolder = holder.first as SwitchFunction0
            val baseUrl = baseUrlHolder.target as URL
            // The !! means a base URL that OkHttp cannot turn into an HttpUrl throws a
            // NullPointerException here.
            val httpUrl = baseUrl.toHttpUrlOrNull()!!
            // addPathSegments splits request.path() on slashes, so a path such as "v1/cards" adds
            // two segments.
            val urlBuilder = httpUrl.newBuilder().addPathSegments(request.path())
            val queryMap = ActivityViewModelFactories.toPlainValue(request.query()) as Map<String, *>
            // The request's own query map is combined with the first element of the encoding
            // result; entries whose text is null are skipped when they are added to the URL.
            val mergedQuery = B_2.c0(queryMap, queryAndBody.a as Map<String, *>) as Map<String, *>
            for ((key, value) in mergedQuery) {
                val text = ResultKt.toQueryValue(value)
                if (text != null) {
                    urlBuilder.addQueryParameter(key, text)
                }
            }
            val requestBuilder = Request.Builder()
                .url(urlBuilder.build())
                .addHeader("Connection", "keep-alive")
            val body = queryAndBody.b as RequestBody?
            if (body != null) {
                // The Content-Type header is taken from the body, so form and JSON bodies carry
                // their own media type.
                val contentType = body.contentType().toString()
                requestBuilder.addHeader("Content-Type", contentType)
            }
            // header() replaces any earlier value with the same name. A caller-supplied
            // Content-Type or Connection header therefore overrides the ones added above.
            val headers = ActivityViewModelFactories.toPlainValue(request.headers()) as Map<String, *>
            for ((key, value) in headers) {
                val text = ResultKt.toQueryValue(value)
                if (text != null) {
                    requestBuilder.header(key, text)
                }
            }
            // The method ordinal is mapped to a name a second time, with the same two accepted
            // values. The body passed with it is null for methods without a body.
            val requestMethod = request.method()
            val requestMethodKind = ArrayFactory.ordinalOf(requestMethod)
            val requestMethodName = if (requestMethodKind == 0) {
                "GET"
            } else if (requestMethodKind == 1) {
                "POST"
            } else {
                throw IllegalStateError(15)
            }
            requestBuilder.method(requestMethodName, body)
            requestBuilder.build()
        }
        // Wraps the payload string in a PaymentRequest with 0 as its second argument. The
        // mediator's transport then executes it, with a function reference to the card status
        // parser's fromJsonItem used to parse the response. The transport's return value is the
        // result of invoke().
        13 -> {
            val session = target as BindCardSession
            val mediator = session.mediator as RealmMediator
            val requestValue = payload as String
            val paymentRequest = PaymentRequest(requestValue, 0)
            val transport = mediator.transport as MultiTypeHolder
            val parser = CardStatusResponse.parser
            val parseReference = ReferenceInvoker(1, parser, CardStatusResponseParser::class.java, "fromJsonItem", "fromJsonItem(Lcom/yandex/xplat/common/JSONItem;)Lcom/yandex/xplat/common/Result;", 0, 19)
            transport.execute(paymentRequest, parseReference)
        }
        14 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as SubscriptionFragment).defaultViewModelProviderFactory
        }
        // Exactly one of four outcomes applies. Both values empty gives success(null). A token
        // that is empty while the uid is not gives an "Oauth" failure, and the reverse gives a
        // "Uid" failure. Both present gives success with a UserAccount. Example: token "" and uid
        // "42" logs and fails with the "Oauth" error.
        15 -> {
            val oauthToken = target as String
            val uid = payload as String?
            val bothEmpty = oauthToken.isEmpty() && (uid == null || uid.isEmpty())
            val tokenMissing = oauthToken.isEmpty() && !uid.isNullOrEmpty()
            val uidMissing = !oauthToken.isEmpty() && (uid == null || uid.isEmpty())
            val accountResult = if (bothEmpty) {
                ConstraintsPacking.success(null)
            } else if (tokenMissing) {
                val error = ConstraintsPacking.missingError("Oauth")
                ContextUtil.log(error.errorMessage)
                ConstraintsPacking.failure(error)
            } else if (uidMissing) {
                val error = ConstraintsPacking.missingError("Uid")
                ContextUtil.log(error.errorMessage)
                ConstraintsPacking.failure(error)
            } else {
                // uid is non-null here, because reaching this branch requires a non-empty token
                // and a uid that is neither null nor empty.
                ConstraintsPacking.success(UserAccount(oauthToken, uid!!))
            }
            r2.G_2.I(accountResult)
        }
        16 -> {
            val ownerLazy = payload as Lazy<ViewModelStoreOwner>
            val owner = ownerLazy.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as OffersFragment).defaultViewModelProviderFactory
        }
        // The outer loop runs only when the chain's aggregate flag has bit 8 set, and it checks
        // bit 8 again on each node before descending into it.
        17 -> {
            // Walks the node chain and applies every node of kind 8 to the shared configuration
            val layoutNode = target as u0.B_2
            val nodes = layoutNode.u
            if (((nodes.f as V.k_2).d and 8) != 0) {
                var node: V.k_2? = nodes.e as i0_2?
                while (node != null) {
                    if ((node.c and 8) != 0) {
                        var current: V.k_2? = node
                        var stack: M.d_2<V.k_2>? = null
                        while (current != null) {
                            if (current is h0_2) {
                                val configNode = current as h0_2
                                val configRef = payload as Ref.ObjectRef<A0.i_2>
                                // When k() is true, a fresh configuration replaces the one held in
                                // the shared reference and has its c flag set. Later nodes then
                                // write into that new object rather than the earlier one.
                                if (configNode.k()) {
                                    val config = A0.i_2()
                                    configRef.element = config
                                    config.c = true
                                }
                                if (configNode.G()) {
                                    configRef.element.b = true
                                }
                                configNode.z(configRef.element)
                            } else if ((current.c and 8) != 0 && current is l0_2) {
                                // Scans the delegate's children for bit 8. With exactly one match,
                                // traversal moves straight to it through continue. With two or
                                // more, the current node and every match go onto a stack, created
                                // with room for 16. Example: three matches push all three, leaving
                                // current null.
                                var delegate: V.k_2? = (current as l0_2).o
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = M.d_2<V.k_2>(arrayOfNulls<V.k_2>(16))
                                            }
                                            if (current != null) {
                                                stack.d(current)
                                                current = null
                                            }
                                            stack.d(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // After a leaf, or after a delegate with zero or several matches, the
                            // next node to visit is taken from u0.f_2.e(stack).
                            current = u0.f_2.e(stack)
                        }
                    }
                    node = node.e
                }
            }
            Unit
        }
        // The placement scope comes from the coordinator's wrapper when there is one; otherwise it
        // is read from the owner view's placementScope. Position, z-index and the optional layer
        // block are all taken from the payload.
        18 -> {
            val delegate = target as H_2
            val coordinator = delegate.a()
            val wrappedBy = coordinator.n
            val parentScope = if (wrappedBy != null) { wrappedBy.i } else { null }
            val scope = parentScope ?: (u0.f_2.t(delegate.a) as v0.r_2).placementScope
            val placeData = payload as u0.G_2
            val layerBlock = placeData.z
            val placeable = delegate.a()
            val position = placeData.A
            val zIndex = placeData.B
            s0.r_2.a(scope, placeable)
            if (layerBlock == null) {
                placeable.D(u0_2.y(position, placeable.e), zIndex, null)
            } else {
                placeable.D(u0_2.y(position, placeable.e), zIndex, layerBlock)
            }
            Unit
        }
        // The callback is optional; the layout node is wrapped and passed to it only when the
        // callback exists, and the case returns Unit either way.
        19 -> {
            val owner = target as e0_2
            val callback = owner.a.e()
            if (callback != null) {
                val layoutNode = payload as J_2
                val wrapped = I_2(layoutNode)
                callback.invoke(wrapped)
            }
            Unit
        }
        // Forwards the key event to the view's static handler and returns that handler's result.
        20 -> {
            val view = target as v0.r_2
            val keyEvent = payload as KeyEvent
            v0.r_2.b(view, keyEvent)
        }
        // Each axis delta is the current scroll value minus the last one recorded. An axis with no
        // range or no previous value counts as 0. Example: an old horizontal value of 10 and a
        // current value of 25 give a deltaX of 15, while deltaY stays 0.
        21 -> {
            val scrollObservation = target as z0_2
            val horizontalRange = scrollObservation.e
            val verticalRange = scrollObservation.f
            val oldHorizontal = scrollObservation.c
            val oldVertical = scrollObservation.d
            val deltaX = if (horizontalRange != null && oldHorizontal != null) {
                (horizontalRange.a.invoke() as Number).toFloat() - oldHorizontal
            } else {
                0.0f
            };
            val deltaY = if (verticalRange != null && oldVertical != null) {
                val newVertical = (verticalRange.a.invoke() as Number).toFloat()
                newVertical - oldVertical
            } else {
                0.0f
            };
            // Accessibility updates happen only when at least one axis actually moved.
            if (deltaX != 0.0f || deltaY != 0.0f) {
                val semanticsId = scrollObservation.a
                val accessibility = payload as v0.C_2
                val virtualId = accessibility.E(semanticsId)
                val focusedNode = accessibility.t().f(accessibility.n) as v0.B0_2?
                if (focusedNode != null) {
                    // An IllegalStateException while updating the focused node's screen bounds is
                    // swallowed, so the invalidation and range updates below still run.
                    try {
                        val nodeInfo = accessibility.o
                        if (nodeInfo != null) {
                            val bounds = accessibility.k(focusedNode)
                            nodeInfo.a.setBoundsInScreen(bounds)
                        }
                    } catch (ignored: IllegalStateException) {
                        // ignore
                    }
                }
                accessibility.d.invalidate()
                val scrolledNode = accessibility.t().f(virtualId) as v0.B0_2?
                if (scrolledNode != null) {
                    val semanticsNode = scrolledNode.a
                    if (semanticsNode != null) {
                        val layoutNode = semanticsNode.c
                        if (layoutNode != null) {
                            // The new ranges are stored under the scrolled node's virtual id, and
                            // only when that node still has a semantics node and a layout node.
                            if (horizontalRange != null) {
                                accessibility.q.i(virtualId, horizontalRange)
                            }
                            if (verticalRange != null) {
                                accessibility.r.i(virtualId, verticalRange)
                            }
                            accessibility.A(layoutNode)
                        }
                    }
                }
            }
            // The current values are recorded even when nothing moved or the node was missing, so
            // the next call measures its delta from now.
            if (horizontalRange != null) {
                scrollObservation.c = horizontalRange.a.invoke() as Float
            }
            if (verticalRange != null) {
                scrollObservation.d = verticalRange.a.invoke() as Float
            }
            Unit
        }
        // A debug message is logged before the captured network callback is unregistered from the
        // target's held object.
        22 -> {
            val tag = w2.k_2.a_5
            r2.y_2.d().a(tag, "NetworkRequestConstraintController unregister callback")
            (target as w2.f_2).a.unregisterNetworkCallback(payload as io.sentry.android.core.internal.util.a_2)
            Unit
        }
        23 -> {
            val controller = target as x2.c_2
            val tracker = controller.a
            val listener = payload as x2.a_2
            val lock = tracker.c
            // The removal and the emptiness check happen under the tracker's lock, so no listener
            // can be added between them. tracker.d() runs only when this call actually removed a
            // listener and none remain; removing a listener that is already absent does nothing.
            synchronized(lock) {
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            Unit
        }
        else -> {
            // Every index outside 0 to 23, including negative ones, lands here. The file sits
            // under the application context's files directory. Example: a name of "settings" gives
            // filesDir/datastore/settings.preferences_pb. Only the File object is built; nothing
            // is created on disk.
            val context = target as Context
            val dataStoreName = payload as y1.b_2
            val name = dataStoreName.a
            val fileName = "$name.preferences_pb"
            val filesDir = context.applicationContext.filesDir
            val directory = "datastore/"
            val path = directory + fileName
            File(filesDir, path)
        }
    }
}
