/*
 * Payment analytics event sent when authorization is requested; one preset instance carries the
 * name and description.
 */
package app.analytics;

import events.PaymentEvent;

public final class AuthorizationRequestedEvent extends PaymentEvent {
    public static final AuthorizationRequestedEvent AUTHORIZATION_REQUESTED = new AuthorizationRequestedEvent(
            "authorization_requested",
            "Запрос авторизации"
    );

    /**
     * Passes both strings unchanged to PaymentEvent.
     */
    public AuthorizationRequestedEvent(String name,
                                       String description) {
        super(name,
                description);
    }
}
