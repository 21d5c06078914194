/*
 * Implements one no-argument function whose result depends on caseIndex: most cases cast source to
 * a fragment or owner and return it, two build a new fragment with arguments, cases 24 to 28 read
 * a view model store from the fragment a factory or lambda holds, and case 2 delivers snapshot
 * change notifications. Cases 1, 6, 8 and the other even cases up to 22 call a nested LazyProvider
 * and cast its result to ViewModelStoreOwner, so providers are chained. Nothing is cached: each
 * call recomputes its value, and a source of the wrong type throws ClassCastException then.
 */
package app.payment

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModelStoreOwner
import app.billing.BuyProgressFragment
import app.billing.card.GoodsFragment
import app.delegates.DelegateHost
import app.delegates.HostLambda
import app.dispatch3.ActionDispatcher
import app.dispatch3.ProxyAdapter
import app.feed.CollectionFragment
import app.home.blocks.TabScreenFragment
import app.ktx.BundleBuilder
import app.leftmenu.MainPageFragment
import app.pages.PageFragment
import app.tv.billing.CardsFragment
import app.verification.LoginVerifyFragment
import auth.ui.AuthorizationFragment
import auth.ui.CheckoutViewModelFactory
import auth.ui.FragmentLambda
import auth.ui.ItemsViewModelFactory
import auth.ui.SdkFactoryLambda
import auth.ui.StartOptions
import auth.ui.WebFragment
import auth.ui.WebViewModelFactory
import com.yandex.pay.core.ui.TelnoTiaButton
import snapshot.ScopeObservations
import snapshot.SnapshotObserver
import ui.payment.confirm.ConfirmBuyFragment

// Supplies owners, fragments and view model stores, chosen by caseIndex.
internal class LazyProvider(
    private val source: Any, private val caseIndex: Int
) : Function0<Any?> {
    /**
     * Any index not listed, including negative ones or those above 28, falls to the PageFragment
     * cast.
     */
    override operator fun invoke(): Any? = when (caseIndex) {
        0 -> source as CheckoutFragment
        // The nested provider is invoked again on every call, so its result must itself be a
        // ViewModelStoreOwner.
        1 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        2 -> {
            val observer = source as SnapshotObserver
            // Delivers pending change notifications to every observed scope until no changes are left
            do {
                // The scopeMaps monitor is held for the whole pass; because the monitor is
                // reentrant, the flag is what stops a nested call on the same thread from
                // delivering again, and such a call only loops on drainChanges.
                synchronized(observer.scopeMaps) {
                    if (!observer.sendingNotifications) {
                        observer.sendingNotifications = true
                        try {
                            val maps = observer.scopeMaps
                            val size = maps.size
                            if (size > 0) {
                                val content = maps.content
                                var index = 0
                                do {
                                    val scopes = content[index] as ScopeObservations
                                    val invalidated = scopes.invalidated
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Metadata holds one Long per eight slots and the final Long
                                    // is not scanned; with metadata size 3, lastGroup is 1 and
                                    // groups 0 and 1 are walked.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // Groups without any occupied slot are skipped
                                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 for groups before lastGroup and 7 for
                                                // lastGroup: with lastGroup 1, group 0 yields
                                                // (-1).inv() = 0, so 8 - 0 = 8, while group 1 yields
                                                // 0.inv() = -1, whose top bit gives 8 - 1 = 7.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A low byte below 128, high bit clear, marks an
                                                    // occupied slot; group 1, slot 3 passes elements[11]
                                                    // to onChanged.
                                                    if ((slots and 0xffL) < 128L) {
                                                        scopes.onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifts the next slot's byte into the low eight
                                                    // bits.
                                                    slots = slots shr 8
                                                }
                                                // Only lastGroup scans fewer than eight slots, so
                                                // this ends the walk after it.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            // Also ends the walk when lastGroup was skipped as
                                            // empty.
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Cleared only after all its callbacks ran, so an exception
                                    // from onChanged leaves these entries in place.
                                    invalidated.clear()
                                } while (++index < size)
                            }
                        } finally {
                            // Reset even when a callback throws, so later calls can deliver again.
                            observer.sendingNotifications = false
                        }
                    }
                }
            } while (SnapshotObserver.drainChanges(observer))
            // This case returns Unit, not a value.
            Unit
        }
        3 -> {
            // The start options are cast to StartOptions when read and stored under
            // "start_options".
            val startOptions = (source as ProxyAdapter).startOptions as StartOptions
            val fragment = AuthorizationFragment()
            fragment.arguments = BundleBuilder.bundleOf(Pair("start_options", startOptions))
            fragment
        }
        4 -> {
            val url = (source as ActionDispatcher).url as Uri
            val fragment = WebFragment()
            // The URL goes under "url" as a Parcelable, and is_debug is always false here.
            fragment.arguments = Bundle().apply {
                putParcelable("url", url)
                putBoolean("is_debug", false)
            }
            fragment
        }
        5 -> source as BuyProgressFragment
        6 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        7 -> source as LoginVerifyFragment
        8 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        9 -> source as CardsFragment
        10 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        11 -> source as CollectionFragment
        12 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        13 -> source as TabScreenFragment
        14 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        15 -> source as ConfirmBuyFragment
        16 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        17 -> HostLambda(source as DelegateHost, 0)
        18 -> TelnoTiaButton.o(source as TelnoTiaButton).n
        19 -> source as MainPageFragment
        20 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        21 -> source as GoodsFragment
        22 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        23 -> S_2.h(source as ViewModelStoreOwner)
        // Each of cases 24 to 28 returns the viewModelStore of the fragment held by its factory or
        // lambda.
        24 -> (source as SdkFactoryLambda).fragment.viewModelStore
        25 -> (source as FragmentLambda).fragment.viewModelStore
        26 -> (source as ItemsViewModelFactory).fragment.viewModelStore
        27 -> (source as WebViewModelFactory).fragment.viewModelStore
        28 -> (source as CheckoutViewModelFactory).fragment.viewModelStore
        else -> source as PageFragment
    }
}
