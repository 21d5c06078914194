/*
 * Binding factory that passes inflater, parent and attach flag to QrPaymentBinding.inflate,
 * matching the three-argument function type the fragment's base class takes.
 */
package prinotro

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.QrPaymentBinding

object WatchOnPhoneInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, QrPaymentBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): QrPaymentBinding {
        return QrPaymentBinding.inflate(p1, p2, p3)
    }

}
