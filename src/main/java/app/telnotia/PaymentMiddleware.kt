/*
 * A middleware whose role is fixed by the constructor that built it; the constructor argument is
 * kept in target and cast back inside process. In card mode it resolves an index for
 * SelectCardAction and saves the card matched on CardSelectedAction. In payment mode it intercepts
 * PayAction and starts a promise chain whose results reach a callback. handleError maps a thrown
 * error to follow-up actions on the store.
 */
package app.telnotia

import androidx.lifecycle.G_2
import app.actions.Action
import app.actions.AuthorizeAction
import app.actions.CardSelectedAction
import app.actions.ErrorAction
import app.actions.PayAction
import app.actions.SelectCardAction
import app.actions.SelectedCardAction
import app.actions.ShowErrorAction
import app.actions.SignOutAction
import app.adapters.DelegatingHolder
import app.adapters.TaggedHolder2
import app.contracts.DownloadSession
import app.contracts.PaymentResultHandler
import app.dispatch.CallbackLambda
import app.dispatch3.ActionDispatcher
import app.errors.ApiException
import app.errors.CancelException
import app.model.CardsState
import app.parcel.ApiError
import app.parcel.ApiErrorState
import app.parcel.ContactInfo
import app.parcel.FallbackError
import app.profile.ViewModelFactory
import network.interceptor.AnalyticsEventMapper
import network.interceptor.ApiCallFactory
import network.interceptor.RealmObjectCompanion
import promise.PromiseCallbacks
import promise.PromiseChain
import store.Dispatcher
import store.Middleware
import store.Next

// differentiator 0 handles card selection, 1 handles payment validation
class PaymentMiddleware: Middleware {
    private val differentiator: Int
    private val target: Any

    constructor(router: ActionDispatcher) {
        differentiator = 0
        target = router
    }

    constructor(paymentRepository: ViewModelFactory) {
        differentiator = 1
        target = paymentRepository
    }

    override fun process(
        state: DownloadSession,
        action: Action,
        next: Next,
        dispatcher: Dispatcher
    ): Action {
        when(differentiator) {
            0 -> {
                val router = target as ActionDispatcher
                when(action) {
                    is SelectCardAction -> {
                        val cards = action.cards
                        val selectedName = router.resolveSelectedName(cards)
                        val index = if (selectedName != null) {
                            // Falls back to index 0 when no name is resolved or no label matches.
                            // For example, with labels [A, B, C], name B gives 1, and name Z makes
                            // indexOfFirst return -1, which becomes 0. An empty list also yields
                            // 0.
                            cards.indexOfFirst { it.label == selectedName }.takeIf { it != -1 } ?: 0
                        } else {
                            0
                        }
                        // The original SelectCardAction is replaced by SelectedCardAction and is
                        // not itself passed to next.proceed.
                        return next.proceed(state, SelectedCardAction(cards, index))
                    }
                    is CardSelectedAction -> {
                        // saveCard gets the card whose label equals action.label, or null when the
                        // state, its card list or a match is missing; the action is still
                        // forwarded afterwards.
                        val cardsState = (state.liveData as G_2<*>).e() as CardsState?
                        router.saveCard(cardsState?.cards?.firstOrNull { it.label == action.label })
                    }
                }
                return next.proceed(state, action)
            }
            else -> {
                if (action is PayAction) {
                    // PayAction is handled entirely here: process returns it without calling
                    // next.proceed, and the outcome reaches callback only through the promise
                    // handlers attached below.
                    val callback = CallbackLambda(this, dispatcher, action, 2)
                    val paymentRepository = target as ViewModelFactory
                    val request = action.request
                    val pipeline = paymentRepository.debugMetaSource.network.build()
                    val payment = TaggedHolder2(
                        request.order,
                        request.currencyCode,
                        request.countryCode,
                        request.lineItems
                    ).buildPaymentData()
                    val data = RealmObjectCompanion(pipeline.contact as ContactInfo, payment)
                    val client = pipeline.client as DelegatingHolder

                    val event = AnalyticsEventMapper.createEvent("validate")
                    // Interceptors on client.primary run on the payment data first, and flatThen
                    // chains the ApiCallFactory step onto their promise; the analytics event is
                    // tied to this validation promise.
                    val validation = PromiseChain.flatThen(
                        (client.primary as DelegatingHolder).runInterceptors(data),
                        ApiCallFactory(4, client),
                        null,
                        5
                    )
                    event.reportWithPromise(validation)
                    // Both PaymentResultHandler variants share pipeline and callback: variant 0 is
                    // chained onto validation, and variant 1 onto the promise that step returns.
                    val handled = PromiseChain.then(validation, PaymentResultHandler(pipeline, callback, 0), null, 5)
                    PromiseChain.then(handled, PromiseCallbacks.empty, PaymentResultHandler(pipeline, callback, 1), 1)
                    return action
                }
                return next.proceed(state, action)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleError(e: Throwable, dispatcher: Dispatcher) {
            val error = e is CancelException
            val context = dispatcher.store
            if (error) {
                context.dispatch(SignOutAction)
                context.dispatch(AuthorizeAction)
                context.dispatch(ErrorAction)
            } else if (e is ApiException) {
                context.dispatch(ShowErrorAction(ApiErrorState(ApiError(e.code))))
            } else {
                e.localizedMessage
                context.dispatch(ShowErrorAction(FallbackError()))
            }
        }
    }
}
