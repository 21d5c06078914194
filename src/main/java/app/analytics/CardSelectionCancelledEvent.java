/*
 * Payment analytics event for cancelling the choice of a new card, offered as one preset instance
 * with name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code card_selection_cancelled}
 */
public final class CardSelectionCancelledEvent extends PaymentEvent {
    public static final CardSelectionCancelledEvent CARD_SELECTION_CANCELLED = new CardSelectionCancelledEvent(
            "card_selection_cancelled",
            "Отмена выбора новой карты"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public CardSelectionCancelledEvent(String name,
                                       String description) {
        super(name,
                description);
    }
}
