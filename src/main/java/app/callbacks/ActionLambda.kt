/*
 * ActionLambda is a no-argument function object that stores a target, a numeric kind and a
 * payload, and on invoke picks one behaviour by kind. Most kinds return a ViewModel provider
 * factory, taken from a lazily created store owner or, failing that, from the target fragment.
 * Other kinds feed payment responses or promise failures into a PaymentStore or into callbacks
 * wrapped in ResultBox, apply navigation commands or queue them, walk a packed set, or write a
 * value into a Ref. Callers must give each kind the target and payload types it casts to, or
 * invoke throws ClassCastException.
 */
package app.callbacks

import android.net.Uri
import androidx.fragment.app.f0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.actions.CardInfoAction
import app.actions.CardLabelAction
import app.actions.PaymentAction
import app.actions.PaymentMethodAction
import app.actions.SessionAction
import app.actions.ShowProgressState
import app.actions.ShowSessionState
import app.auth2.LoginCodeFragment
import app.billing.BuyProgressFragment
import app.contracts.SuccessResult
import app.content2.EkContentFragment
import app.dispatch.CallbackLambda
import app.dispatch.FailureHandler
import app.dispatch.SwitchLambda
import app.dispatch3.Back
import app.dispatch3.BackTo
import app.dispatch3.Command
import app.dispatch3.Finish
import app.dispatch3.Forward
import app.dispatch3.NewRoot
import app.dispatch3.RootScreen
import app.errorhandling.ErrorReporter
import app.errors.IllegalStateError
import app.failures.PromiseFailures
import app.feed.CollectionFragment
import app.home.blocks.TabScreenFragment
import app.host.FragmentNavigator
import app.leftmenu.MainPageFragment
import app.login.phone.PhoneLoginFragment
import app.mapping.toCardInfo
import app.navigation.NavigatorHolder
import app.outcome.FailureFactory
import app.parcel.CardBrand
import app.parcel.CardInfo
import app.parcel.CardPaymentMethod
import app.parcel.LinkPaymentMethod
import app.parcel.MerchantValidationResult
import app.parcel.PaymentKindMapping
import app.parcel.Token
import app.telnotia.PaymentMiddleware
import app.payment.CheckoutFragment
import app.player.PlayerFragment
import ui.payment.confirm.ConfirmBuyFragment
import app.result.ResultBox
import app.scheduling.BrowseFragment
import app.store.PaymentStore
import app.subscription.control.SubscriptionControlFragment
import trailer.TrailerPlayerFragment
import app.tv.billing.CardsFragment
import app.util.EnumOrdinals
import app.validation.MerchantValidationException
import app.verification.LoginVerifyFragment
import kotlin.jvm.internal.Ref
import network.interceptor.CardBindingResponse2
import network.interceptor.CardPaymentResponse
import network.interceptor.LinkPaymentResponse
import network.interceptor.MerchantValidationError
import network.interceptor.RecBlockSource
import promise.PromiseException
import prinotro.WatchOnPhoneFragment
import java.util.ArrayList
import java.util.UUID

/**
 * The three constructor values are untyped, so kind alone decides how target and payload are read.
 * In kind 11 the roles are swapped: the failure is the target and the binding is the payload.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : () -> Any? {
    /**
     * Any kind outside 0 to 28 falls through to the else branch. For example, kind 29 or -1 is
     * treated as a MainPageFragment factory lookup.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Reading lazy.value creates the owner on first use. The target is cast only in the
            // fallback path, so a wrong target type shows up only when the owner has no default
            // factory.
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as TvProfileClickContinuation).defaultViewModelProviderFactory
        }
        1 -> {
            val p = target as s2.p_2
            // The call on f runs before the static s2.h_2.b call, and that call reuses f together
            // with e and h from the same object.
            val workDatabase = p.f
            workDatabase.o(B2.b_2(p, 0, payload as UUID))
            s2.h_2.b(p.e, p.f, p.h)
            Unit
        }
        2 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as TrailerPlayerFragment).defaultViewModelProviderFactory
        }
        3 -> {
            payload as CardPaymentResponse
            // PaymentKindMapping.table turns the kind's ordinal into a case number. Only case 1 is
            // handled here, and every other mapped value throws IllegalStateError(15) before
            // anything is dispatched.
            val token = Token(payload.token)
            val paymentKind = payload.type
            when (PaymentKindMapping.table[EnumOrdinals.ordinal(paymentKind)]) {
                1 -> {
                    // A null brand stays null. Ordinals 0 to 9 map in order, so ordinal 4 gives
                    // Visa, and any higher ordinal throws IllegalStateError(15).
                    val brand = payload.brand?.let { dto ->
                        when (dto.ordinal) {
                            0 -> CardBrand.AmEx
                            1 -> CardBrand.Discover
                            2 -> CardBrand.JCB
                            3 -> CardBrand.MasterCard
                            4 -> CardBrand.Visa
                            5 -> CardBrand.MIR
                            6 -> CardBrand.UnionPay
                            7 -> CardBrand.UzCard
                            8 -> CardBrand.Maestro
                            9 -> CardBrand.VisaElectron
                            else -> throw IllegalStateError(15)
                        }
                    }
                    val method = CardPaymentMethod(token, 1, payload.maskedPan, brand)
                    val sink = target as SwitchLambda
                    val sc = sink.receiver as PaymentStore
                    // The store gets the method before the exceptionOrNull check runs, so the
                    // error reporter is reached only after the dispatch.
                    sc.dispatch(PaymentMethodAction(method))
                    val error = ResultBox.exceptionOrNull(method)
                    if (error != null) {
                        (sink.payload as ErrorReporter).invoke(error)
                    }
                    Unit
                }
                else -> throw IllegalStateError(15)
            }
        }
        4 -> {
            val promise = payload as PromiseException
            // The promise failure is turned into a Throwable and then wrapped by FailureFactory.
            // Nothing is dispatched to the store here; the failure reaches only the ErrorReporter
            // held in the sink's payload.
            val src = FailureFactory.create(PromiseFailures.toThrowable(promise))
            val sink = target as SwitchLambda
            val error = ResultBox.exceptionOrNull(src)
            if (error != null) {
                (sink.payload as ErrorReporter).invoke(error)
            }
            Unit
        }
        5 -> {
            payload as RecBlockSource
            // Each card is converted in its original order into a fresh list. An empty cards list
            // still invokes the callback, with an empty ResultBox.
            val items = ArrayList<CardInfo>()
            for (item in payload.cards) {
                items.add(item.toCardInfo())
            }
            val block = target as Function1<Any?, Unit>
            block.invoke(ResultBox(items))
            Unit
        }
        6 -> {
            val promise = payload as PromiseException
            val block = target as Function1<Any?, Unit>
            // This is the failure counterpart of kind 5: the same kind of callback gets a
            // ResultBox built from the converted promise failure.
            block.invoke(ResultBox(FailureFactory.create(PromiseFailures.toThrowable(promise))))
            Unit
        }
        7 -> {
            payload as LinkPaymentResponse
            val invoker = target as SwitchLambda
            // The fail and back redirect strings are parsed into Uri only when they are non-null.
            // The success redirect is passed on unchanged.
            val ok = ResultBox(
                LinkPaymentMethod(
                    payload.url,
                    payload.successRedirectUrl,
                    payload.failRedirectUrl?.let(Uri::parse),
                    payload.backRedirectUrl?.let(Uri::parse)
                )
            )
            invoker.invoke(ok)
            Unit
        }
        8 -> {
            val promise = payload as PromiseException
            val invoker = target as SwitchLambda
            // This is the failure counterpart of kind 7, handing the wrapped failure to the same
            // SwitchLambda invoke.
            invoker.invoke(ResultBox(FailureFactory.create(PromiseFailures.toThrowable(promise))))
            Unit
        }
        9 -> {
            payload as CardBindingResponse2
            val info = payload.card.toCardInfo()
            val sink = target as SwitchLambda
            val scope = sink.receiver as PaymentStore
            // CardInfoAction is dispatched before CardLabelAction, so the store holds the card
            // info by the time its label arrives. Errors here go to a FailureHandler, not an
            // ErrorReporter.
            scope.dispatch(CardInfoAction(info))
            scope.dispatch(CardLabelAction(info.label))
            val error = ResultBox.exceptionOrNull(info)
            if (error != null) {
                (sink.payload as FailureHandler).invoke(error)
            }
            Unit
        }
        10 -> {
            val promise = payload as PromiseException
            // This is the failure counterpart of kind 9, reporting through the FailureHandler held
            // in the sink's payload.
            val value = FailureFactory.create(PromiseFailures.toThrowable(promise))
            val sink = target as SwitchLambda
            val error = ResultBox.exceptionOrNull(value)
            if (error != null) {
                (sink.payload as FailureHandler).invoke(error)
            }
            Unit
        }
        11 -> {
            val promise = target as PromiseException
            // isUnexpected splits the flow. Expected failures are mapped to a
            // MerchantValidationResult, and unexpected ones are converted and passed straight to
            // PaymentMiddleware.handleError.
            val isUnexpected = PromiseFailures.isUnexpected(promise)
            val binding = payload as CallbackLambda
            val sc = binding.target as PaymentStore
            // The middleware value is only cast, which checks its type; it is not otherwise used.
            binding.state as PaymentMiddleware
            val request = binding.callback as PaymentAction
            if (!isUnexpected) {
                val error = promise as? MerchantValidationError
                // A missing reason, or a failure that is not a MerchantValidationError, leaves the
                // result at UnknownValidationProblem.
                val statusCode = error?.reason
                var result = MerchantValidationResult.UnknownValidationProblem
                // A status of 0 is skipped like null. For other statuses the ordinal picks the
                // result: for example, ordinal 7 gives InvalidAmount, ordinals 2, 3, 4 and 10 keep
                // UnknownValidationProblem, and ordinals above 12 throw IllegalStateError(15).
                if (statusCode != null && statusCode != 0) {
                    when (EnumOrdinals.ordinal(statusCode)) {
                        0 -> result = MerchantValidationResult.AmountLimitExceeded
                        1 -> result = MerchantValidationResult.AmountMismatch
                        2, 3, 4, 10 -> {}
                        5 -> result = MerchantValidationResult.UnknownGateway
                        6 -> result = MerchantValidationResult.InsecureMerchantOrigin
                        7 -> result = MerchantValidationResult.InvalidAmount
                        8 -> result = MerchantValidationResult.InvalidCountry
                        9 -> result = MerchantValidationResult.InvalidCurrency
                        11 -> result = MerchantValidationResult.UnknownMerchant
                        12 -> result = MerchantValidationResult.UnknownMerchantOrigin
                        else -> throw IllegalStateError(15)
                    }
                }
                val holder = request as ShowSessionState
                // On OK the session is dispatched before progress is hidden. Any other result is
                // wrapped in MerchantValidationException and handled against the same store.
                if (result == MerchantValidationResult.OK) {
                    sc.dispatch(SessionAction(holder.session))
                    sc.dispatch(ShowProgressState(false))
                } else {
                    PaymentMiddleware.handleError(MerchantValidationException(result), sc)
                }
                // A second error check on the result itself can call handleError again after the
                // branch above.
                val value = ResultBox.exceptionOrNull(result)
                if (value != null) {
                    PaymentMiddleware.handleError(value, sc)
                }
                Unit
            } else {
                val value = FailureFactory.create(PromiseFailures.toThrowable(promise))
                // In this branch the request cast only checks its type; the converted failure goes
                // to handleError.
                request as ShowSessionState
                val error = ResultBox.exceptionOrNull(value)
                if (error != null) {
                    PaymentMiddleware.handleError(error, sc)
                }
                Unit
            }
        }
        12 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as PlayerFragment).defaultViewModelProviderFactory
        }
        13 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as BrowseFragment).defaultViewModelProviderFactory
        }
        14 -> {
            // Visits every occupied slot of the set, eight metadata bytes per word.
            val set = target as v.z_2
            val elements = set.b
            val metadata = set.a
            // maxIndex is the last word scanned, so the final word of metadata is never read. With
            // fewer than two words nothing is visited.
            val maxIndex = metadata.size - 2
            if (maxIndex >= 0) {
                var index = 0
                while (true) {
                    var packed = metadata[index]
                    // A word that fails this mask test is skipped whole, without looking at its
                    // eight bytes one by one.
                    if (((packed.inv() shl 7) and packed and -9187201950435737472L) != -9187201950435737472L) {
                        // The sign bit of the inverted difference is 0 while index is below
                        // maxIndex, giving a limit of 8. At index equal to maxIndex it is 1,
                        // giving 7. For example, with three metadata words, word 0 scans 8 bytes
                        // and word 1 scans 7.
                        val limit = 8 - ((index - maxIndex).inv() ushr 31)
                        for (bitIndex in 0 until limit) {
                            // Only bytes with the high bit clear select an element. Its position
                            // is index times 8 plus the byte position, so byte 2 of word 1 reads
                            // elements[10].
                            if ((packed and 0xFFL) < 128L) {
                                val slot = elements[(index shl 3) + bitIndex]
                                (payload as K.t_2).v(slot)
                            }
                            // Shifting right by 8 brings the next byte into the low position for
                            // the next pass of the loop.
                            packed = packed shr 8
                        }
                        // A shorter limit happens only on the last word, so the loop stops there.
                        if (limit != 8) {
                            break
                        }
                    }
                    if (index == maxIndex) {
                        break
                    }
                    index++
                }
            }
            Unit
        }
        15 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as EkContentFragment).defaultViewModelProviderFactory
        }
        16 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as SubscriptionControlFragment).defaultViewModelProviderFactory
        }
        17 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as WatchOnPhoneFragment).defaultViewModelProviderFactory
        }
        18 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as LoginCodeFragment).defaultViewModelProviderFactory
        }
        19 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as PhoneLoginFragment).defaultViewModelProviderFactory
        }
        20 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as CheckoutFragment).defaultViewModelProviderFactory
        }
        21 -> {
            val sink = target as NavigatorHolder
            // When no navigator is attached, the whole command list is kept in pendingCommands for
            // later. Otherwise the commands run at once, in list order.
            val ma = sink.navigator as FragmentNavigator?
            val steps = payload as List<Command>
            if (ma != null) {
                val r = ma.fragmentManager()
                // These two manager calls run before any command, even when the list is empty.
                r.z(true)
                r.E()
                for (step in steps) {
                    when (step) {
                        is Forward -> {
                            ma.open(step.screen)
                        }
                        is NewRoot -> {
                            val manager = ma.fragmentManager()
                            // The manager's x call runs with f0_2 built from a null name and the
                            // arguments -1 and 1, and then RootScreen is opened.
                            manager.x(f0_2(manager, null, -1, 1), false)
                            ma.open(RootScreen)
                        }
                        is Finish -> {
                            ma.finish(step.result)
                        }
                        is Back -> {
                            // With a back stack count of 1 or less there is nothing to return to
                            // inside the navigator, so it finishes with SuccessResult instead.
                            if (ma.fragmentManager().G() > 1) {
                                ma.fragmentManager().Q()
                            } else {
                                ma.finish(SuccessResult)
                            }
                        }
                        is BackTo -> {
                            if (ma.fragmentManager().G() > 1) {
                                val manager = ma.fragmentManager()
                                val name = RootScreen::class.java.name
                                // This is the same call as for NewRoot, but with the RootScreen
                                // class name and a last argument of 0.
                                manager.x(f0_2(manager, name, -1, 0), false)
                            } else {
                                ma.finish(SuccessResult)
                            }
                        }
                    }
                }
            } else {
                val rx = sink.pendingCommands as ArrayList<Any?>
                // The list is added as one element, not flattened, so each queued batch stays
                // together.
                rx.add(steps)
            }
            Unit
        }
        22 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as BuyProgressFragment).defaultViewModelProviderFactory
        }
        23 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as LoginVerifyFragment).defaultViewModelProviderFactory
        }
        24 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as CardsFragment).defaultViewModelProviderFactory
        }
        25 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as CollectionFragment).defaultViewModelProviderFactory
        }
        26 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as TabScreenFragment).defaultViewModelProviderFactory
        }
        27 -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as ConfirmBuyFragment).defaultViewModelProviderFactory
        }
        28 -> {
            val caller = payload as a0.n_2
            // The value from U() is written into the shared Ref, so code that created the Ref can
            // read it after invoke returns.
            val retained = caller.U()
            val ref = target as Ref.ObjectRef<Any?>
            ref.element = retained
            Unit
        }
        else -> {
            val lazy = payload as Lazy<ViewModelStoreOwner>
            val owner = lazy.value as? HasDefaultViewModelProviderFactory
            (owner?.defaultViewModelProviderFactory)
                ?: (target as MainPageFragment).defaultViewModelProviderFactory
        }
    }

    /**
     * The callback becomes the target and kind is fixed at 6, which delivers the promise failure
     * when invoked.
     */
    constructor(function: Function1<Any?, Unit>, exception: PromiseException) : this(function, 6, exception)
    /**
     * This constructor fixes kind 5, which converts the response's cards into a list when invoked.
     */
    constructor(function: Function1<Any?, Unit>, response: RecBlockSource) : this(function, 5, response)
}
