/*
 * Payment analytics event for starting a payment card sync; its description names the syncUserCard
 * request.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code fetch_card}
 */
public final class FetchCardEvent extends PaymentEvent {
    public static final FetchCardEvent FETCH_CARD = new FetchCardEvent(
            "fetch_card",
            "Синхронизация платежной карты. Запрос 'syncUserCard'"
    );

    /**
     * Forwards both strings unchanged to PaymentEvent.
     */
    public FetchCardEvent(String name,
                          String description) {
        super(name,
                description);
    }
}
