/*
 * Pairs a fixed ContactInfo store with a status string that begins as "out_from_session".
 */
package app.analytics;

import app.parcel.ContactInfo;

public final class PaymentSessionState {
    public final ContactInfo sessionStore;

    /**
     * Volatile, so a status set on one thread is visible to readers on any other.
     */
    public volatile String status;

    public PaymentSessionState(final ContactInfo sessionStore) {
        this.sessionStore = sessionStore;
        status = "out_from_session";
    }
}
