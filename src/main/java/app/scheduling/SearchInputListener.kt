/*
 * Serves as the browse fragment's billing result callback and as its grid's unhandled-key
 * listener. Billing results go to PurchaseErrorCollector in viewModelScope. Key handling edits the
 * view model in fragment.lifecycleHooks and launches RefreshRunner, ResetEmitter or FlagResetter
 * there, depending on mode. Only the first ACTION_DOWN press of a DPAD key is acted on.
 */
package app.scheduling

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.viewModelScope
import app.tv.card.ItemCardView
import androidx.activity.result.ActivityResultCallback
import billing.BillingResult
import kotlinx.coroutines.launch

class SearchInputListener(
    private val fragment: BrowseFragment,
    private val mode: Int // 1 = query key handling, otherwise result grid key handling
) : ActivityResultCallback<Any?>, BaseGridView.OnUnhandledKeyListener {

    override fun onActivityResult(o: Any?) {
        // Throws ClassCastException if the launcher delivers anything other than a BillingResult,
        // including null.
        val result = o as BillingResult
        val vm = fragment.lifecycleHooks
        vm.viewModelScope.launch { PurchaseErrorCollector(result, vm) }
    }

    override fun onUnhandledKey(event: KeyEvent?): Boolean {
        when (mode) {
            1 -> {
                val vm = fragment.lifecycleHooks
                val focused = fragment.view?.findFocus()
                // Throws NullPointerException on a null event.
                event!!
                var consumed = false
                if (focused != null) {
                    // handle DPAD_UP remove last char
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        // Acts only when searching upward returns the focused view itself, meaning
                        // focus cannot move up from here.
                        if (focused == focused.focusSearch(View.FOCUS_UP)) {
                            if (!vm.searchQuery.isBlank()) {
                                // Drops the last character, e.g. "abc" becomes "ab", then reruns
                                // the search for the shortened query.
                                vm.searchQuery = vm.searchQuery.substring(0, vm.searchQuery.length - 1)
                                vm.viewModelScope.launch { RefreshRunner(vm)() }
                            }
                        }
                    }
                    // handle DPAD_DOWN while a query with results is present
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        if (!vm.searchQuery.isBlank() && vm.index > 0) {
                            vm.viewModelScope.launch { ResetEmitter(vm)() }
                            // Returning true marks the key as handled, so the grid does not
                            // process it further.
                            consumed = true
                        }
                    }
                }
                return consumed
            }
            else -> {
                val vm = fragment.lifecycleHooks
                val focused = fragment.view?.findFocus()
                event!!
                if (focused != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                        if (focused == focused.focusSearch(View.FOCUS_UP)) {
                            if (focused is ItemCardView) {
                                // Stops any running search before FlagResetter runs; a null
                                // searchJob skips the cancel.
                                vm.searchJob?.cancel(null)
                                vm.viewModelScope.launch { FlagResetter(vm)() }
                            }
                        }
                    }
                }
                // Never consumed in this mode, so the grid still processes the key normally.
                return false
            }
        }
    }
}
