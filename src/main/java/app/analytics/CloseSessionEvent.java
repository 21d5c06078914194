/*
 * Payment analytics event for the end of a payment session, offered as a preset instance with name
 * and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code close_session}
 */
public final class CloseSessionEvent extends PaymentEvent {
    public static final CloseSessionEvent CLOSE_SESSION = new CloseSessionEvent(
            "close_session",
            "Платежная сессия завершена"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public CloseSessionEvent(String name,
                             String description) {
        super(name,
                description);
    }
}
