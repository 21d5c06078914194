/*
 * Payment analytics event for a successful authorization, exposed as a preset instance holding its
 * event name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code authorization_happened_granted}
 */
public final class AuthorizationGrantedEvent extends PaymentEvent {
    public static final AuthorizationGrantedEvent AUTHORIZATION_GRANTED = new AuthorizationGrantedEvent(
            "authorization_happened_granted",
            "Авторизация прошла успешно"
    );

    /**
     * Both strings go unchanged to the PaymentEvent constructor.
     */
    public AuthorizationGrantedEvent(String name,
                                     String description) {
        super(name,
                description);
    }
}
