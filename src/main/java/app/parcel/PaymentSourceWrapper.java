/*
 * CheckoutState variant that holds a single PaymentCode as its source.
 */
package app.parcel;

public final class PaymentSourceWrapper implements CheckoutState {
    public final PaymentCode source;

    public PaymentSourceWrapper(PaymentCode source) {
        this.source = source;
    }
}
