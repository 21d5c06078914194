/*
 * Chooses one branch by index and runs it against ref, returning a newly built SDK object or Unit.
 * Branches 0 and 1 read the PaymentSessionState from the component's storageLazy and build an
 * event reporter and a network configuration from it. Branch 5 runs a three-phase focus pass over
 * sets held by its manager. Phase one collects targets, phase two sets the state of event nodes
 * from those targets, and phase three refreshes and dispatches the targets. Most other branches
 * pass button, field and navigation callbacks on to fragments, view models, stores or a navigator.
 * Branch 29 reports the pay tap, builds a payment request for the selected card, attaches its
 * response to store and error handlers, then dispatches navigation.
 */
package app.di2

import A.l0_2
import M.d_2
import V.k_2
import a0.b_2
import a0.c_2
import a0.m_2
import a0.n_2
import actions.FinishAction
import actions.NavigateAction
import app.analytics.CardSelectionCancelledEvent
import app.analytics.PayButtonTappedEvent
import app.analytics.PaymentSessionState
import app.analytics.SessionEventReporter
import android.os.Bundle
import androidx.compose.ui.focus.a_2
import network.interceptor.AnalyticsEventMapper
import network.interceptor.ApiCallFactory
import app.parcel.PaymentRequest
import binding.SessionBinder
import binding.WeakSessionReference
import app.contracts.ResponseForwarder
import collections.CollectionUtils
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import fields.CardNumberField
import fields.CvnField
import fields.ExpirationField
import fields.ExpirationValue
import app.text.ComposeHelper
import interceptors.SessionStateInterceptor
import app.dispatch.SwitchLambda
import app.parcel.CardInfo
import app.parcel.ContactInfo
import navigation.ScreenNavigator
import promise.CallbackAdapter
import promise.NetworkConfig
import promise.PromiseChain
import app.tv.util.PathFlagHelper
import r2.G_2
import app.jobs.ReferenceInvoker
import auth.ui.CardBindingFragment
import auth.ui.ItemsFragment
import screens.PlayerViewModel
import state.Result
import store.StoreCallback
import u0.f_2
import app.adapters.DelegatingHolder
import app.adapters.FloatUtils
import app.adapters.TaggedHolder2
import ui.state.CardBindingViewModel
import ui.state.CardStep
import ui.state.CheckmarkViewModel
import viewmodel.CheckoutDependencies
import ui.state.CheckoutViewModel
import ui.state.Confirm3DSViewModel

/**
 * Each instance is fixed to one branch by index. ref must have the type that branch casts it to,
 * or invoke throws ClassCastException. Branches 2, 3, 4 and 7, 8, 18, 19 never read ref.
 */
class SdkSetupFunction(val index: Int, private val ref: Any) : Function0<Any> {
    /**
     * Covers the unchecked cast of onFieldStateUpdated to Function1 in branch 23.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (index) {
        0 -> (ref as AppComponent).let { appComponent ->
            val contactInfo = appComponent.settings.config as ContactInfo
            val context = appComponent.context
            // Activation with a config built from the key string runs before getReporter, which is
            // called with the same string; the reporter is then handed to SessionEventReporter
            // with the context, contact info and session state.
            val reporterConfig = ReporterConfig
                .newConfigBuilder("YOUR_METRICA_API_KEY")
                .build()
            YandexMetrica.activateReporter(context, reporterConfig)
            val reporter = YandexMetrica
                .getReporter(context, "YOUR_METRICA_API_KEY")
            // storageLazy.value must be a PaymentSessionState; any other type throws
            // ClassCastException here, and the same cast is made in branch 1.
            val sessionState = appComponent.storageLazy.value as PaymentSessionState
            SessionEventReporter(context, contactInfo, reporter, sessionState)
        }

        1 -> (ref as AppComponent).let { appComponent ->
            val pathFlagHelper = PathFlagHelper(5)
            val sessionState = appComponent.storageLazy.value as PaymentSessionState
            // NetworkConfig receives a one-element interceptor list, and its only interceptor
            // wraps the session state read from storageLazy.
            val interceptors = FloatUtils.singletonList(SessionStateInterceptor(sessionState))
            NetworkConfig(pathFlagHelper, interceptors)
        }

        // Branches 2, 3 and 4 build a new instance on every call; the fragment in branch 3 starts
        // with an empty Bundle as its arguments rather than none.
        2 -> PlayerViewModel()

        3 -> CardBindingFragment().apply { arguments = Bundle() }

        4 -> ItemsFragment()

        // ref must be the focus manager. Its set e holds invalidated properties nodes, d holds
        // invalidated event nodes, c receives collected targets and f receives targets flagged in
        // phase two. The phases must keep this order: phase two consults c, which phase one fills,
        // and phase three consults f, which phase two fills.
        5 -> (ref as c_2).let { manager ->
            // Collect the focus targets found in and below each invalidated focus properties node.
            val focusProperties = manager.e
            val propertyElements = focusProperties.b
            val propertyMetadata = focusProperties.a
            // Each metadata word covers a group of eight slots. lastPropertyGroup is size minus 2,
            // so a metadata array of 3 words scans groups 0 and 1, and an array shorter than 2
            // skips the loop entirely.
            val lastPropertyGroup = propertyMetadata.size - 2
            val focusTargets = manager.c
            if (lastPropertyGroup >= 0) {
                var group = 0
                while (true) {
                    var word = propertyMetadata[group]
                    // Each metadata byte below 0x80 marks an occupied slot of the set.
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // slotCount is 8 for every group before the last and 7 for the last. With
                        // group 0 and lastPropertyGroup 2, (0 - 2).inv() is 1 and 1 ushr 31 is 0.
                        // At group 2, the inv of 0 is -1 and -1 ushr 31 is 1.
                        val slotCount = 8 - ((group - lastPropertyGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // The low byte of word belongs to the current slot; shifting word
                            // right by 8 after each slot brings the next slot's byte down.
                            if ((word and 0xffL) < 128L) {
                                // The slot index is group times 8 plus slot, so slot 5 of group 2
                                // reads element 21; each element must be a k_2.
                                val propertiesNode = propertyElements[(group shl 3) + slot] as k_2
                                val head = propertiesNode.a_5
                                // Only heads whose m is true are walked; an unattached head adds
                                // nothing to focusTargets.
                                if (head.m) {
                                    var node: k_2? = head
                                    var stack: d_2<k_2>? = null
                                    // Walks from the head: each n_2 met is passed to
                                    // focusTargets.a. For an l0_2 whose c has bit 0x400, its
                                    // delegate chain, entered through o and followed through f, is
                                    // scanned for nodes with the same bit.
                                    while (node != null) {
                                        if (node is n_2) {
                                            focusTargets.a(node)
                                        } else if ((node.c and 0x400) != 0 && node is l0_2) {
                                            var delegate: k_2? = node.o
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    // With exactly one matching delegate, the walk moves
                                                    // onto it without allocating a stack. A second match
                                                    // pushes the first match and every later match onto
                                                    // a 16-slot d_2 created on demand, and clears node.
                                                    if (++count == 1) {
                                                        node = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = d_2(arrayOfNulls<k_2>(16))
                                                        }
                                                        if (node != null) {
                                                            stack.d(node)
                                                            node = null
                                                        }
                                                        stack.d(delegate)
                                                    }
                                                }
                                                delegate = delegate.f
                                            }
                                            // A count of 1 means node already holds the single
                                            // delegate, so the loop restarts on it. With zero or
                                            // several matches, the next node comes from
                                            // f_2.e(stack), which is also reached while stack is
                                            // still null.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        node = f_2.e(stack)
                                    }
                                    // The attachment check repeats on a_5 after the walk; a
                                    // detached root throws IllegalStateException before any child
                                    // is scanned.
                                    val root = propertiesNode.a_5
                                    if (!root.m) {
                                        throw IllegalStateException("visitChildren called on an unattached node")
                                    }
                                    // The child scan starts from root.f when it exists; a root
                                    // with no f is instead handed to f_2.b together with the still
                                    // empty branches stack.
                                    val branches = d_2(arrayOfNulls<k_2>(16))
                                    val firstChild = root.f
                                    if (firstChild == null) {
                                        f_2.b(branches, root)
                                    } else {
                                        branches.d(firstChild)
                                    }
                                    // Each pass takes branches.p at index c - 1. A branch whose d
                                    // lacks bit 0x400 is not walked; it is given to f_2.b with the
                                    // stack, and the loop moves on.
                                    while (branches.n()) {
                                        var branch: k_2? = branches.p(branches.c - 1)
                                        if ((branch.d and 0x400) == 0) {
                                            f_2.b(branches, branch)
                                            continue
                                        }
                                        // Follows the sibling chain through f up to the first node
                                        // whose c has bit 0x400. It runs the same delegate walk
                                        // from that node, then breaks, so later siblings in that
                                        // chain are not visited from this branch.
                                        while (branch != null) {
                                            if ((branch.c and 0x400) != 0) {
                                                var branchStack: d_2<k_2>? = null
                                                while (branch != null) {
                                                    if (branch is n_2) {
                                                        focusTargets.a(branch)
                                                    } else if ((branch.c and 0x400) != 0 && branch is l0_2) {
                                                        var delegate: k_2? = branch.o
                                                        var count = 0
                                                        while (delegate != null) {
                                                            if ((delegate.c and 0x400) != 0) {
                                                                if (++count == 1) {
                                                                    branch = delegate
                                                                } else {
                                                                    if (branchStack == null) {
                                                                        branchStack = d_2(arrayOfNulls<k_2>(16))
                                                                    }
                                                                    if (branch != null) {
                                                                        branchStack.d(branch)
                                                                        branch = null
                                                                    }
                                                                    branchStack.d(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.f
                                                        }
                                                        if (count == 1) {
                                                            continue
                                                        }
                                                    }
                                                    branch = f_2.e(branchStack)
                                                }
                                                break
                                            }
                                            branch = branch.f
                                        }
                                    }
                                }
                            }
                            word = word shr 8
                        }
                        // Only the last group has fewer than 8 slots, so this break ends the scan
                        // after it. A group that fails the metadata check skips its slots and
                        // reaches the group == lastPropertyGroup test instead.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastPropertyGroup) {
                        break
                    }
                    group++
                }
            }
            focusProperties.b()

            // Recompute the focus state of each invalidated focus event node from the targets below it.
            val focusEvents = manager.d
            val eventElements = focusEvents.b
            val eventMetadata = focusEvents.a
            // Uses the same group and slot layout as the properties phase, with lastEventGroup
            // playing the part of lastPropertyGroup.
            val lastEventGroup = eventMetadata.size - 2
            // changedTargets receives every target that focusTargets.c returns true for, and phase
            // three reads it to force a dispatch.
            val changedTargets = manager.f
            if (lastEventGroup >= 0) {
                var group = 0
                while (true) {
                    var word = eventMetadata[group]
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        val slotCount = 8 - ((group - lastEventGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((word and 0xffL) < 128L) {
                                val eventNode = eventElements[(group shl 3) + slot] as u0.c_2
                                // Each event element is used both as u0.c_2, to receive V, and as
                                // k_2, for the tree walk.
                                val eventModifierNode = eventNode as k_2
                                val head = eventModifierNode.a_5
                                val attached = head.m
                                val inactive = m_2.Inactive
                                // A head that is not attached gets Inactive directly, and its
                                // subtree is not walked.
                                if (!attached) {
                                    eventNode.V(inactive)
                                } else {
                                    // hasMultipleTargets turns true on the second n_2 met.
                                    // requiresUpdate turns false as soon as any target met passes
                                    // focusTargets.c. focusTarget keeps the last target seen
                                    // across both the head walk and the child scan.
                                    var hasMultipleTargets = false
                                    var requiresUpdate = true
                                    var focusTarget: n_2? = null
                                    var node: k_2? = head
                                    var stack: d_2<k_2>? = null
                                    while (node != null) {
                                        if (node is n_2) {
                                            if (focusTarget != null) {
                                                hasMultipleTargets = true
                                            }
                                            if (focusTargets.c(node)) {
                                                changedTargets.a(node)
                                                requiresUpdate = false
                                            }
                                            focusTarget = node
                                        } else if ((node.c and 0x400) != 0 && node is l0_2) {
                                            var delegate: k_2? = node.o
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        node = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = d_2(arrayOfNulls<k_2>(16))
                                                        }
                                                        if (node != null) {
                                                            stack.d(node)
                                                            node = null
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
                                        node = f_2.e(stack)
                                    }
                                    // Same attachment check and child scan as in the properties
                                    // phase. Each n_2 found in the subtree updates the three flags
                                    // exactly as the head walk does.
                                    val root = eventModifierNode.a_5
                                    if (!root.m) {
                                        throw IllegalStateException("visitChildren called on an unattached node")
                                    }
                                    val branches = d_2(arrayOfNulls<k_2>(16))
                                    val firstChild = root.f
                                    if (firstChild == null) {
                                        f_2.b(branches, root)
                                    } else {
                                        branches.d(firstChild)
                                    }
                                    while (branches.n()) {
                                        var branch: k_2? = branches.p(branches.c - 1)
                                        // Branches whose d lacks bit 0x400 go to f_2.b, as in the
                                        // properties phase; the else path walks the f chain only
                                        // up to its first node with bit 0x400 in c.
                                        if ((branch.d and 0x400) == 0) {
                                            f_2.b(branches, branch)
                                        } else {
                                            while (branch != null) {
                                                if ((branch.c and 0x400) != 0) {
                                                    var branchStack: d_2<k_2>? = null
                                                    while (branch != null) {
                                                        if (branch is n_2) {
                                                            if (focusTarget != null) {
                                                                hasMultipleTargets = true
                                                            }
                                                            if (focusTargets.c(branch)) {
                                                                changedTargets.a(branch)
                                                                requiresUpdate = false
                                                            }
                                                            focusTarget = branch
                                                        } else if ((branch.c and 0x400) != 0 && branch is l0_2) {
                                                            var delegate: k_2? = branch.o
                                                            var count = 0
                                                            while (delegate != null) {
                                                                if ((delegate.c and 0x400) != 0) {
                                                                    if (++count == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = d_2(arrayOfNulls<k_2>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.d(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.d(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.f
                                                            }
                                                            if (count == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = f_2.e(branchStack)
                                                    }
                                                    break
                                                }
                                                branch = branch.f
                                            }
                                        }
                                    }
                                    // If one target is found and focusTargets.c returns false for
                                    // it, V receives that target's W(). Two or more targets give
                                    // V(b_2.o(eventNode)), and no target gives Inactive. If any
                                    // target passes focusTargets.c, V is skipped here, and that
                                    // target is in changedTargets instead.
                                    if (requiresUpdate) {
                                        eventNode.V(
                                            if (hasMultipleTargets) {
                                                b_2.o(eventNode)
                                            } else if (focusTarget != null) {
                                                focusTarget.W()
                                            } else {
                                                inactive
                                            }
                                        )
                                    }
                                }
                            }
                            word = word shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastEventGroup) {
                        break
                    }
                    group++
                }
            }
            focusEvents.b()

            // Refresh the collected focus targets and dispatch those whose state changed.
            val targetElements = focusTargets.b
            val targetMetadata = focusTargets.a
            // The targets set is scanned with the same layout, so it covers targets collected in
            // phase one and any added by focusTargets.a elsewhere before this call.
            val lastTargetGroup = targetMetadata.size - 2
            if (lastTargetGroup >= 0) {
                var group = 0
                while (true) {
                    var word = targetMetadata[group]
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        val slotCount = 8 - ((group - lastTargetGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((word and 0xffL) < 128L) {
                                val target = targetElements[(group shl 3) + slot] as n_2
                                // Only attached targets are refreshed. previousState is read
                                // before Z(), so a change in W() across that call can be detected.
                                if (target.m) {
                                    val previousState = target.W()
                                    target.Z()
                                    // b_2.A runs when W() differs after Z(), or when
                                    // changedTargets.c returns true for the target even though its
                                    // state stayed the same. For example, a target that stays
                                    // Inactive is dispatched only through the changedTargets
                                    // check.
                                    if (previousState != target.W() || changedTargets.c(target)) {
                                        b_2.A(target)
                                    }
                                }
                            }
                            word = word shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastTargetGroup) {
                        break
                    }
                    group++
                }
            }
            // focusTargets.b and changedTargets.b run after the dispatch loop, and manager.b is
            // invoked after both.
            focusTargets.b()
            changedTargets.b()
            manager.b.invoke()

            // Each set must report g() as true once processed. If one does not, G_2.G receives a
            // message naming that set and a NullPointerException is thrown. The checks run in the
            // order properties, events, targets.
            if (!focusProperties.g()) {
                G_2.G("Unprocessed FocusProperties nodes")
                throw NullPointerException()
            }
            if (!focusEvents.g()) {
                G_2.G("Unprocessed FocusEvent nodes")
                throw NullPointerException()
            }
            if (!focusTargets.g()) {
                G_2.G("Unprocessed FocusTarget nodes")
                throw NullPointerException()
            }
            Unit
        }

        // b is invoked only when W() on d equals Inactive; any other state makes this branch
        // return Unit without further calls.
        6 -> (ref as a_2).let { focusPropertiesModifierNode ->
            if (focusPropertiesModifierNode.d.W() == m_2.Inactive) {
                focusPropertiesModifierNode.b.invoke()
            }
            Unit
        }

        7, 8, 18, 19 -> {
            // Returns the component stored in ComponentHolder.component. A null component throws
            // IllegalStateException, so these four indices work only after the SDK has been
            // initialized.
            ComponentHolder.component
                ?: throw IllegalStateException("You need to initialize Y.Pay SDK. Call TelnoTiaLib.initialize() before using our SDK")
        }

        9, 10, 12, 14, 16 -> {
            // All five indices share this single call on the fragment passed as ref.
            val fragment = ref as CardBindingFragment
            fragment.onBindButtonTapped()
            Unit
        }

        11 -> {
            // Unlike branches 13, 15 and 17, ref here is the view model itself, not the fragment
            // holding it.
            val viewModel = ref as CardBindingViewModel

            viewModel.bindingStep.l(CardStep.CARD_NUMBER)
            Unit
        }

        13 -> {
            val fragment = ref as CardBindingFragment

            fragment.viewModel.proceed()
            Unit
        }

        15 -> {
            val fragment = ref as CardBindingFragment

            // moveFocus runs before proceed; branch 17 makes the same pair of calls in the same
            // order.
            fragment.moveFocus()
            fragment.viewModel.proceed()
            Unit
        }

        17 -> {
            val fragment = ref as CardBindingFragment

            fragment.moveFocus()
            fragment.viewModel.proceed()
            Unit
        }

        20, 21 -> {
            // Both indices share this branch and only call goBack on the navigator.
            val navigator = ref as ScreenNavigator

            navigator.goBack()
            Unit
        }

        22 -> {
            // get() may yield null, in which case release is skipped and the branch still returns
            // Unit.
            val binder = (ref as WeakSessionReference).reference.get() as SessionBinder?

            binder?.release()
            Unit
        }

        23 -> {
            val field = ref as CardNumberField

            // A non-null error from validate is shown through b on the input. Only a passing field
            // clears the input with a and forwards its text value. onFieldStateUpdated must be set
            // on that path, or !! throws NullPointerException.
            val error = field.validate()
            if (error != null) {
                (field.inputView() as CardNumberInput).b(error)
            } else {
                (field.inputView() as CardNumberInput).a()
                (field.onFieldStateUpdated!! as Function1<Any?, Any?>).invoke(field.inputView().getTextFieldValue())
            }
            Unit
        }

        24 -> {
            val field = ref as CvnField

            // Follows the same flow as branch 23, but invokes the callback without the Function1
            // cast.
            val error = field.validate()
            if (error != null) {
                (field.inputView() as CvnInput).b(error)
            } else {
                (field.inputView() as CvnInput).a()
                field.onFieldStateUpdated!!.invoke(field.inputView().getTextFieldValue())
            }
            Unit
        }

        25 -> {
            val field = ref as ExpirationField

            val error = field.validate()
            if (error != null) {
                (field.inputView() as ExpirationDateInput).b(error)
            } else {
                (field.inputView() as ExpirationDateInput).a()
                val onFieldStateUpdated = field.onFieldStateUpdated!!
                // Both texts must parse as Int, or toInt throws NumberFormatException before the
                // callback runs. Leading zeros are accepted, so the text 05 becomes 5.
                val month = field.monthText().toInt()
                val year = field.yearText().toInt()
                onFieldStateUpdated.invoke(ExpirationValue(month, year))
            }
            Unit
        }

        26 -> {
            val viewModel = ref as CheckmarkViewModel

            // FinishAction is built with true and dispatched to the paymentStore of the shared
            // main view model.
            viewModel.mainViewModel.paymentStore.l(FinishAction(true))
            Unit
        }

        27 -> {
            val viewModel = ref as CheckmarkViewModel

            // The cancellation event is reported before checkAndNavigate, so it is recorded even
            // if navigation throws.
            viewModel.metrica.reportEvent(CardSelectionCancelledEvent.CARD_SELECTION_CANCELLED)
            viewModel.mainViewModel.checkAndNavigate()
            Unit
        }

        28 -> {
            val viewModel = ref as Confirm3DSViewModel

            viewModel.mainViewModel.checkAndNavigate()
            Unit
        }

        else -> {  // 29
            // ref must be the checkout view model. The pay tap is reported first, before any card
            // lookup, so it is recorded even when no card is resolved.
            val checkoutViewModel = ref as CheckoutViewModel

            checkoutViewModel.sessionEventReporter
                .reportEvent(PayButtonTappedEvent.PAY_BUTTON_TAPPED)
            // The cards holder is read through e() and must yield a Result. When its cards list is
            // null, card is null without selectedIndex being consulted.
            val result = (checkoutViewModel.selectionState().cards as androidx.lifecycle.G_2<*>).e() as Result
            val cards = result.cards
            val card = if (cards != null) {
                CollectionUtils.getOrNull(result.selectedIndex, cards) as CardInfo?
            } else {
                null
            }

            // Without a card nothing further happens: no request is built and no navigation is
            // dispatched.
            if (card != null) {
                val mainViewModel = checkoutViewModel.mainViewModel
                val paymentSheet = mainViewModel.paymentSheet()
                val items = paymentSheet.items
                val order = paymentSheet.order
                val paymentMethods = paymentSheet.paymentMethods
                val merchant = paymentSheet.merchant
                // TaggedHolder2 takes the sheet parts in the order payment methods, order,
                // merchant, items, which differs from the order they are read above.
                val paymentHolder = TaggedHolder2(paymentMethods, order, merchant, items)
                val cardId = card.id
                val navigateCallback = ComposeHelper(9)
                val pipeline = CheckoutDependencies.instance().pipeline()
                val store = mainViewModel.paymentStore
                val storeCallback = StoreCallback(store, 2)
                // errorHandler binds processErrorResponse(Throwable) on this view model.
                // responseHandler combines it with storeCallback, and both forwarders below use
                // it.
                val errorHandler = ReferenceInvoker(
                    1,
                    checkoutViewModel,
                    CheckoutViewModel::class.java,
                    "processErrorResponse",
                    "processErrorResponse(Ljava/lang/Throwable;)V",
                    0,
                    12
                )
                val responseHandler = SwitchLambda(storeCallback, 3, errorHandler)
                val payload = paymentHolder.toPayload()
                val config = pipeline.config as ContactInfo
                // The request pairs the selected card's id with the pipeline's ContactInfo config
                // and the payload built from the sheet parts.
                val request = PaymentRequest(cardId, config, payload)
                val delegatingHolder = pipeline.holder as DelegatingHolder
                // The analytics event is started before execute runs, and track is given the
                // mapped response, so it follows that chain.
                val checkoutEvent = AnalyticsEventMapper.startEvent("pay_checkout")
                // execute runs on the inner delegate of the pipeline holder, while the outer
                // holder is passed to ApiCallFactory for the chained step.
                val response = (delegatingHolder.delegate as DelegatingHolder).execute(request)
                val mappedResponse = PromiseChain.chain(response, ApiCallFactory(0, delegatingHolder), null, 5)
                checkoutEvent.track(mappedResponse)
                // Forwarders 0 and 1 share the pipeline and responseHandler. The first is observed
                // on the mapped response; the second is passed as the error argument of the last
                // observe, with CallbackAdapter.NOOP as its other argument.
                val successForwarder = ResponseForwarder(pipeline, responseHandler, 0)
                val forwardedResponse = PromiseChain.observe(mappedResponse, successForwarder, null, 5)
                val errorForwarder = ResponseForwarder(pipeline, responseHandler, 1)
                PromiseChain.observe(forwardedResponse, CallbackAdapter.NOOP, errorForwarder, 1)
                // NavigateAction is dispatched only after the response chain and both forwarders
                // have been attached.
                store.l(NavigateAction(navigateCallback))
            }
            Unit
        }
    }
}
