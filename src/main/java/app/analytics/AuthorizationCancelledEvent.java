/*
 * Payment analytics event for a cancelled authorization, exposed as one preset instance holding
 * the event name and a description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code authorization_happened_cancelled}
 */
public final class AuthorizationCancelledEvent extends PaymentEvent {
    public static final AuthorizationCancelledEvent AUTHORIZATION_CANCELLED = new AuthorizationCancelledEvent(
            "authorization_happened_cancelled",
            "Авториазция отменена"
    );

    /**
     * Hands both strings straight to PaymentEvent without checks.
     */
    public AuthorizationCancelledEvent(String name,
                                       String description) {
        super(name,
                description);
    }
}
