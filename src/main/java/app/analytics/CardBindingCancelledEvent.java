/*
 * Payment analytics event for a cancelled binding of a new card, offered as one preset instance
 * with name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code card_binding_cancelled}
 */
public final class CardBindingCancelledEvent extends PaymentEvent {
    public static final CardBindingCancelledEvent CARD_BINDING_CANCELLED = new CardBindingCancelledEvent(
            "card_binding_cancelled",
            "Отмена привязки новой карты"
    );

    /**
     * Forwards both strings unchanged to PaymentEvent.
     */
    public CardBindingCancelledEvent(String name,
                                     String description) {
        super(name,
                description);
    }
}
