/*
 * Payment analytics event for a failed binding of a new card, offered as one preset instance with
 * name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code card_binding_failed}
 */
public final class CardBindingFailedEvent extends PaymentEvent {
    public static final CardBindingFailedEvent CARD_BINDING_FAILED = new CardBindingFailedEvent(
            "card_binding_failed",
            "Ошибка привязки новой карты"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public CardBindingFailedEvent(String name,
                                  String description) {
        super(name,
                description);
    }
}
