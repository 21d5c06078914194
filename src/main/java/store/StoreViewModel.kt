/*
 * Routes each dispatched action through an optional middleware chain and then applies it to the
 * shared DownloadSession. The session's label, card, checkout, payment, result and event holders
 * are rewritten in place, either through their value properties or through the session's update
 * call. Dispatch goes straight to reduce, which builds the chain, lets it transform the action,
 * then runs every entry of reducers in list order and picks a branch by its kind. Several branches
 * write holders that other branches also write, so the order of reducers decides which write lands
 * last within one dispatch. Most reads of holder values go through !!, so a holder whose value is
 * null throws a NullPointerException.
 */
package store

import actions.Action
import actions.AddItems
import actions.ClearCheckout
import actions.ClearError
import actions.ClearEvent
import actions.ClearMapper
import actions.NoOp
import actions.Observer2
import actions.Reset
import actions.SelectItem
import actions.SetCard
import actions.SetCheckout
import actions.SetHelper
import actions.SetItems
import actions.SetItemsAt
import actions.SetLabel
import actions.SetMapper
import actions.SetPaymentRequest
import actions.SetUri
import actions.ShowProgressState
import actions.ShowSessionState
import actions.StartLoading
import actions.StopLoading
import actions.Submit
import actions.SubmitEmptyLabel
import actions.SubmitLabel
import androidx.lifecycle.LiveData
import app.contracts.DownloadSession
import app.support.DispatchingFactory
import model.Result
import reducers.ChannelSpec
import selectors.requireResult

/**
 * state is reassigned at the end of every reduce; of middlewares, only whether it is empty is
 * checked here.
 */
class StoreViewModel(
    @JvmField var state: DownloadSession,
    @JvmField val reducers: List<ChannelSpec>,
    @JvmField val middlewares: List<Any>
) : LiveData<Any>(), Dispatcher {

    /**
     * No work of its own, so calling dispatch and calling reduce have the same effect.
     */
    override fun dispatch(action: Action) {
        reduce(action)
    }

    fun reduce(action0: Action) {
        // A new chain is built on every call; with at least one middleware it starts from this
        // view model at position 0, otherwise a DispatchingFactory is used.
        val middlewareChain = if (middlewares.isNotEmpty()) {
            ReleaseQualityInfo(this, 0)
        } else {
            DispatchingFactory(13)
        }
        // Same session object as state, not a copy, so the branches below change the live holders
        // directly.
        val state2 = state
        // The chain may hand the reducers another action than the one dispatched
        val action = middlewareChain.transformAction(state2, action0)
        // Every reducer sees the same transformed action; a reducer with no matching action type
        // changes nothing.
        for (reducer in reducers) {
            // Kinds 0 to 4 each own one slice of the session; any other kind, including negatives,
            // falls to the result branch.
            when (reducer.kind) {
                0 -> {
                    with(state2.label) {
                        if (action is StartLoading) {
                            value = value!!.copy(loading = true)
                        } else if (action is SetLabel) {
                            value = value!!.copy(action.label, false)
                        } else if (action is SubmitLabel) {
                            // Submitting a label also drops the result items, stops loading and
                            // clears both card fields and both event fields in a single update
                            // call, so nothing shown for the previous label survives.
                            state2.update(
                                label = value!!.copy(action.label, false),
                                result = state2.result.value!!.copy(items = null, loading = false),
                                card = state2.card.value!!.copy(null, null),
                                event = state2.event.value!!.copy(null, null)
                            )
                        } else if (action is NoOp) {
                            // leaves the state as it is
                        } else if (action is StopLoading) {
                            value = value!!.copy(loading = false)
                        } else if (action is SubmitEmptyLabel) {
                            // Same reset as SubmitLabel, except that the label text becomes an
                            // empty string.
                            state2.update(
                                label = value!!.copy("", false),
                                result = state2.result.value!!.copy(items = null, loading = false),
                                card = state2.card.value!!.copy(null, null),
                                event = state2.event.value!!.copy(null, null)
                            )
                        }
                    }
                }
                1 -> {
                    with(state2.card) {
                        // A new helper drops the chosen card, while SetCard keeps the current
                        // helper; for example, helper h with card c, then SetHelper(h2), leaves h2
                        // with no card.
                        if (action is SetHelper) {
                            value = value!!.copy(action.helper, null)
                        } else if (action is SetCard) {
                            value = value!!.copy(value!!.helper, action.card)
                        }
                    }
                }
                2 -> {
                    with(state2.checkout) {
                        if (action is SetCheckout) {
                            // A checkout arriving ends loading on both the result and the label,
                            // clears the card while keeping its helper, lowers the payment flag
                            // for the same request and clears the event.
                            state2.update(
                                checkout = value!!.copy(value = action.checkout),
                                result = state2.result.value!!.copy(loading = false),
                                label = state2.label.value!!.copy(loading = false),
                                card = state2.card.value!!.copy(state2.card.value!!.helper, null),
                                payment = state2.payment.value!!.copy(state2.payment.value!!.request, false),
                                event = state2.event.value!!.copy(null, null)
                            )
                        } else if (action is Submit) {
                            // Unlike SetCheckout, the checkout value itself is left as it is.
                            state2.update(
                                card = state2.card.value!!.copy(null, null),
                                payment = state2.payment.value!!.copy(state2.payment.value!!.request, false),
                                result = state2.result.value!!.copy(loading = false),
                                event = state2.event.value!!.copy(null, null)
                            )
                        } else if (action is ClearCheckout) {
                            // Result and payment are not touched, so a loading state set earlier
                            // survives.
                            state2.update(
                                checkout = value!!.copy(null),
                                card = state2.card.value!!.copy(null, null),
                                event = state2.event.value!!.copy(null, null)
                            )
                        }
                    }
                }
                3 -> {
                    // Same effect as ShowProgressState with show set to true.
                    if (action is ShowSessionState) {
                        state2.update(
                            result = state2.result.value!!.copy(loading = true),
                            payment = state2.payment.value!!.copy(state2.payment.value!!.request, true)
                        )
                    }
                }
                4 -> {
                    state2.payment.apply {
                        if (action is SetPaymentRequest) {
                            value = value!!.copy(action.request, false)
                        }
                    }
                }
                else -> {
                    with(state2.result) {
                        if (action is ShowProgressState) {
                            // Only show=true also raises the payment flag; show=false lowers
                            // loading and leaves payment as it was.
                            if (action.show) {
                                state2.update(
                                    result = requireResult(state2).copy(loading = true),
                                    payment = state2.payment.value!!.copy(state2.payment.value!!.request, true)
                                )
                            } else {
                                value = requireResult(state2).copy(loading = false)
                            }
                        } else if (action is SetItems) {
                            requireResult(state2)
                            // Replaces the whole result: index 0, the given items, loading off.
                            value = Result(0, action.items, false)
                        } else if (action is SetItemsAt) {
                            requireResult(state2)
                            value = Result(action.index, action.items, false)
                        } else if (action is SelectItem) {
                            val current = requireResult(state2)
                            // -1 when there are no items or none carries the label
                            val index = requireResult(state2).items?.indexOfFirst { item -> item.label == action.label } ?: -1
                            value = current.copy(index = index)
                        } else if (action is SetMapper) {
                            // Handled in the result branch but written to the event holder;
                            // setting a mapper also clears the uri.
                            state2.event.value = state2.event.value!!.copy(action.mapper, null)
                        } else if (action is ClearEvent) {
                            state2.update(event = state2.event.value!!.copy(null, null))
                        } else if (action is Reset) {
                            value = requireResult(state2).copy(loading = true)
                        } else if (action is AddItems) {
                            val items = requireResult(state2).items
                            // When items already exist, the new ones are appended after them with
                            // +.
                            val list = if (items != null) items + action.items else listOf(action.items)
                            value = requireResult(state2).copy(items = list, loading = false)
                        } else if (action is SetUri) {
                            // Keeps the current mapper and replaces only the uri.
                            state2.event.value = state2.event.value!!.copy(state2.event.value!!.mapper, action.uri)
                        } else if (action is ClearMapper) {
                            state2.event.value = state2.event.value!!.copy(state2.event.value!!.mapper, null)
                        } else if (action is ClearError || action == Observer2) {
                            state2.event.value = state2.event.value!!.copy(null, null)
                        }
                    }
                }
            }
        }
        // Stores the session the branches worked on back into state.
        state = state2
    }
}
