/*
 * CheckoutState variant that carries no payment source data.
 */
package app.parcel;

public final class EmptyPaymentSource implements CheckoutState {
}
