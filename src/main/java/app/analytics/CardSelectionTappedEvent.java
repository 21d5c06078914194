/*
 * Payment analytics event for a tap on the card selection button, offered as one preset instance
 * with name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code card_selection_tapped}
 */
public final class CardSelectionTappedEvent extends PaymentEvent {
    public static final CardSelectionTappedEvent CARD_SELECTION_TAPPED = new CardSelectionTappedEvent(
            "card_selection_tapped",
            "Клик по кнопке выбора карты"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public CardSelectionTappedEvent(String name,
                                    String description) {
        super(name,
                description);
    }
}
