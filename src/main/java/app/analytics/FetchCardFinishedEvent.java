/*
 * Payment analytics event for the end of a payment card sync, offered as one preset instance with
 * name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code fetch_card_finished}
 */
public final class FetchCardFinishedEvent extends PaymentEvent {
    public static final FetchCardFinishedEvent FETCH_CARD_FINISHED = new FetchCardFinishedEvent(
            "fetch_card_finished",
            "Завершение синхронизации платежной карты"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public FetchCardFinishedEvent(String name,
                                  String description) {
        super(name,
                description);
    }
}
