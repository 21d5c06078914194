/*
 * Feeds a MediatorLiveData: branches 0 to 5 each copy the CheckoutViewModel state with one field
 * replaced by the incoming value. Any other branch forwards the value to a wrapped observer, but
 * only while a pending flag is set. The branch number therefore fixes the expected types of both
 * arg and owner.
 */
package ui.state

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.parcel.CheckoutState
import java.util.concurrent.atomic.AtomicBoolean

internal class SourceObserver(
    private val source: MutableLiveData<*>,
    private val owner: Any,
    private val branch: Int
) : Observer<Any?> {

    override fun onChanged(arg: Any?) {
        when (branch) {
            0 -> {
                // These casts require source to be a MediatorLiveData and owner a
                // CheckoutViewModel; a mismatch throws ClassCastException.
                source as MediatorLiveData<Any?>
                owner as CheckoutViewModel
                source.value = owner.copyState(loading = arg as Boolean)
            }
            1 -> {
                source as MediatorLiveData<Any?>
                owner as CheckoutViewModel
                source.value = owner.copyState(errorLoaded = arg as Boolean)
            }
            2 -> {
                source as MediatorLiveData<Any?>
                owner as CheckoutViewModel
                // A null error marks the error as cleared, and a non-null one is stored with
                // errorCleared false.
                val error = arg as CheckoutState?
                source.value = owner.copyState(errorCleared = error == null, error = error)
            }
            3 -> {
                source as MediatorLiveData<Any?>
                owner as CheckoutViewModel
                source.value = owner.copyState(userInfoLoaded = arg as Boolean)
            }
            4 -> {
                source as MediatorLiveData<Any?>
                owner as CheckoutViewModel

                source.value = owner.copyState(items = arg as List<ListItem>)
            }
            5 -> {
                source as MediatorLiveData<Any?>
                owner as CheckoutViewModel
                source.value = owner.copyState(selectedIndex = arg as Int)
            }
            else -> {
                // Here owner is the downstream observer and source.m is the pending flag;
                // compareAndSet tests and resets it in one step, so repeated or concurrent changes
                // pass at most one value on until the flag is set true again.
                source as MediatorLiveData<Any?>
                // Delivers the value only once per pending update.
                if ((source.m as AtomicBoolean).compareAndSet(true, false)) {
                    (owner as Observer<Any?>).onChanged(arg)
                }
            }
        }
    }
}
