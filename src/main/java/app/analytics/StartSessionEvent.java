/*
 * Payment analytics event for the start of a payment session, offered as one preset instance with
 * name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code start_session}
 */
public final class StartSessionEvent extends PaymentEvent {
    public static final StartSessionEvent START_SESSION = new StartSessionEvent(
            "start_session",
            "Платежная сессия запущена"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public StartSessionEvent(String name,
                             String description) {
        super(name,
                description);
    }
}
