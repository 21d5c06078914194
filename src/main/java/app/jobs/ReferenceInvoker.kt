/*
 * Dispatches one-argument calls for many function references by their tag, and each tag casts the
 * receiver and argument to fixed types. The tags cover job cancellation, schema cache refresh,
 * card number formatting, card binding view model updates and results, card selection analytics,
 * promise resolution and rejection, response decoding, callback registration and focus movement.
 * Most branches return Unit. Tag 2 returns text or null, tags 19 and 20 return decoded values, and
 * the fallback returns whether focus moved. A receiver or argument of the wrong type fails with a
 * cast exception.
 */
package app.jobs

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import app.analytics.AnalyticsEvent
import collections.ListLookup
import collections.MapFactory
import enums.EnumOrdinals
import focus.FocusDirection
import focus.FocusSupport
import format.CardNumberFormatter
import graphics.RectConversions
import input.CardNumberField
import input.ExpiryDate
import io.sentry.config.Converters
import kotlin.jvm.internal.FunctionReferenceImpl
import network.interceptor.BindingException
import network.interceptor.ResponseParser
import promise.Deferred
import promise.JsonValue
import promise.Promise
import promise.PromiseException
import promise.Resolved
import schema.SchemaMetadata
import selection.SelectedCard
import storage.SchemaChangeCallback
import store.StoreViewModel
import ui.state.CardBindingViewModel
import ui.state.CardErrors
import ui.state.CardStep
import ui.state.CheckmarkViewModel
import ui.state.CheckoutViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * The tag only selects a branch of invoke, and the other arguments pass unchanged to the base
 * reference.
 */
class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val tag: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * A null argument fails on non-nullable casts. The exceptions are tags 1, 10, 13, 15 and 17,
     * which either ignore the argument or accept null.
     */
    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                (receiver as JobNode).onCancelled(p1 as Throwable)
                return Unit
            }

            1 -> {
                // The cache is refreshed only when realmRef still yields a realm, and a null
                // result skips the update.
                val realm = (receiver as SchemaChangeCallback).realmRef.get()
                if (realm != null) {
                    val reference = realm.currentReference()
                    val classes = reference.owner.metadata.classesByName.values
                    // Rebuilds the cached schema from every class currently known to the owner's
                    // metadata.
                    reference.schemaCache.value = SchemaMetadata(reference.pointer, classes)
                }
                return Unit
            }

            2 -> {
                val text = p1 as String
                val field = receiver as CardNumberField
                var result: String? = null
                // Text equal to the field's current text yields null, so unchanged input causes no
                // rewrite.
                if (text != field.text) {
                    // When the field mode's ordinal is 1, input is not reformatted and the current
                    // field text is returned.
                    if (EnumOrdinals.ordinalOf(field.mode) != 1) {
                        // For example, the input "4111 11" is reduced to "411111" before brand
                        // detection and formatting.
                        val digits = text.filter { it.isDigit() }
                        val brand = Converters.detectBrand(digits)
                        // The brand is replaced only when its type object differs, so more digits
                        // of the same brand do not reassign it.
                        if (field.brand?.type !== brand.type) {
                            field.updateBrand(brand)
                        }
                        var formatted = CardNumberFormatter.format(digits)
                        // A null from the formatter leaves the field untouched and returns its
                        // existing text.
                        if (formatted != null) {
                            field.text = formatted
                        } else {
                            formatted = field.text
                        }
                        result = formatted
                    } else {
                        result = field.text
                    }
                }
                return result
            }

            // Tags 3, 4 and 5 behave identically and post the integer argument as a field event.
            3 -> {
                (receiver as CardBindingViewModel).fieldEvent.postValue((p1 as Int))
                return Unit
            }

            4 -> {
                (receiver as CardBindingViewModel).fieldEvent.postValue((p1 as Int))
                return Unit
            }

            5 -> {
                (receiver as CardBindingViewModel).fieldEvent.postValue((p1 as Int))
                return Unit
            }

            6 -> {
                val vm = receiver as CardBindingViewModel
                // Stores the new card number and moves the step to card details, and tag 7 does
                // the same.
                vm.cardDetails = vm.cardDetails.copy(cardNumber = p1 as String)
                vm.step.setValue(CardStep.CARD_DETAILS)
                return Unit
            }

            7 -> {
                val vm = receiver as CardBindingViewModel
                vm.cardDetails = vm.cardDetails.copy(cardNumber = p1 as String)
                vm.step.setValue(CardStep.CARD_DETAILS)
                return Unit
            }

            8 -> {
                val expiry = p1 as ExpiryDate
                val vm = receiver as CardBindingViewModel
                // Only the expiry month and year change, and the other card details are copied as
                // they are.
                vm.cardDetails = vm.cardDetails.copy(expiryMonth = expiry.month, expiryYear = expiry.year)
                return Unit
            }

            9 -> {
                val vm = receiver as CardBindingViewModel
                vm.cardDetails = vm.cardDetails.copy(cvc = p1 as String)
                return Unit
            }

            10 -> {
                val error = p1 as Throwable?
                val vm = receiver as CardBindingViewModel
                val step = vm.step
                // A null error means binding succeeded, so the step advances to DONE.
                if (error == null) {
                    step.postValue(CardStep.DONE)
                } else {
                    if (error is BindingException) {
                        val reason = EnumOrdinals.ordinalOf(error.reason)
                        // Binding reasons with ordinal 1 or 2 go to handleBindingError, and any
                        // other reason shows a fixed error resource.
                        if (reason != 1) {
                            if (reason != 2) {
                                vm.showError(2131952358)
                            } else {
                                vm.handleBindingError(error)
                            }
                        } else {
                            vm.handleBindingError(error)
                        }
                    } else {
                        // Errors other than BindingException go to the shared card error handler
                        // along with the view model's router.
                        CardErrors.handle(error, vm.router)
                    }
                    // Every failure path sends the flow back to the card details step after
                    // reporting.
                    step.postValue(CardStep.CARD_DETAILS)
                }
                return Unit
            }

            11 -> {
                val index = (p1 as Number).toInt()
                val vm = receiver as CheckmarkViewModel
                // Fails if the state has no card list or if the index is outside it.
                val cards = vm.currentState().cards!!
                val card = cards[index]
                val state = vm.currentState()
                val stateCards = state.cards
                val current = if (stateCards != null) ListLookup.lookup(state.selected, stateCards) else null
                // With no current selection the card counts as new. For example, a selected id A
                // and a picked id B give true, while picking A again gives false.
                val isNewCard = if (current != null) current.id != card.id else true
                // The flag is sent as the string "true" or "false" in the event parameters.
                val params = MapFactory.of(Pair("new_card", isNewCard.toString()))
                val event = AnalyticsEvent(
                    "card_selected",
                    params,
                    "\u0412\u044b\u0431\u0440\u0430\u043d\u0430 \u043d\u043e\u0432\u0430\u044f \u043f\u043b\u0430\u0442\u0435\u0436\u043d\u0430\u044f \u043a\u0430\u0440\u0442\u0430",
                    1
                )
                vm.analytics.track(event)
                val coordinator = vm.coordinator
                // The selection is recorded before finish, so the coordinator ends with the chosen
                // card set.
                coordinator.cardSelection.select(SelectedCard(card.id))
                coordinator.finish()
                return Unit
            }

            12 -> {
                CardErrors.handle(p1 as Throwable, (receiver as CheckoutViewModel).router)
                return Unit
            }

            // Tags 13 and 15 resolve with the argument as it is, and tags 14 and 16 reject with it
            // as a PromiseException.
            13 -> {
                (receiver as Deferred).resolve((p1))
                return Unit
            }

            14 -> {
                (receiver as Deferred).reject((p1 as PromiseException))
                return Unit
            }

            15 -> {
                (receiver as Deferred).resolve((p1))
                return Unit
            }

            16 -> {
                (receiver as Deferred).reject((p1 as PromiseException))
                return Unit
            }

            17 -> {
                val promise = receiver as Promise
                // Publishes the value first, then cancels the pending task with true.
                promise.results.publish(Resolved(p1))
                promise.pendingTask.cancel(true)
                return Unit
            }

            18 -> {
                (receiver as Promise).reject((p1 as PromiseException))
                return Unit
            }

            19 -> {
                // Tags 19 and 20 return the value decoded with their own parser instead of Unit.
                return Converters.decode((p1 as JsonValue), ResponseParser.paymentFailure)
            }

            20 -> {
                return Converters.decode((p1 as JsonValue), ResponseParser.cardBinding)
            }

            21 -> {
                val callback = p1 as Function0<*>
                val callbacks = (receiver as StoreViewModel).pendingCallbacks
                // A callback that contains already reports as present is not added a second time.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                return Unit
            }

            else -> {
                // Any tag not listed above lands here and moves focus within the receiver.
                val direction = (p1 as FocusDirection).value
                val root = receiver as StoreViewModel
                var moved = false
                // Directions equal to 7 or 8 are not handled, so they return false.
                if (!FocusDirection.same(direction, 7) && !FocusDirection.same(direction, 8)) {
                    // A direction with no platform equivalent throws instead of returning false.
                    val androidDirection = FocusSupport.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val bounds = root.focusedBounds()
                    val rect: Rect? = if (bounds != null) RectConversions.toRect(bounds) else null
                    val finder = FocusFinder.getInstance()
                    // With known focused bounds the search starts from that rectangle, and
                    // otherwise it starts from the view that currently has focus.
                    val next: View? = if (rect == null) {
                        finder.findNextFocus(root, root.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(root, rect, androidDirection)
                    }
                    if (next != null) {
                        // The result is true only when a next view exists and accepts focus.
                        moved = FocusSupport.requestFocus(next, androidDirection, rect)
                    }
                }
                return moved
            }
        }
    }
}
