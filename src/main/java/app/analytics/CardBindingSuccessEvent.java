/*
 * Payment analytics event for a successful binding of a new card, offered as a preset instance
 * with name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code card_binding_success}
 */
public final class CardBindingSuccessEvent extends PaymentEvent {
    public static final CardBindingSuccessEvent CARD_BINDING_SUCCESS = new CardBindingSuccessEvent(
            "card_binding_success",
            "Успешная привязка новой карты"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public CardBindingSuccessEvent(String name,
                                   String description) {
        super(name,
                description);
    }
}
