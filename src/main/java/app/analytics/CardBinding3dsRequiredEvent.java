/*
 * Payment analytics event for a 3DS authorization request raised while a new card is being bound,
 * offered as a preset instance.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code card_binding_3ds_required}
 */
public final class CardBinding3dsRequiredEvent extends PaymentEvent {
    public static final CardBinding3dsRequiredEvent CARD_BINDING_3DS_REQUIRED = new CardBinding3dsRequiredEvent(
            "card_binding_3ds_required",
            "Запрос на 3DS авторизацию при привязке новой карты"
    );

    /**
     * Forwards name and description unchanged to PaymentEvent.
     */
    public CardBinding3dsRequiredEvent(String name,
                                       String description) {
        super(name,
                description);
    }
}
