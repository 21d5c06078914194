/*
 * Payment analytics event for updated user cards, built per call with a result parameter.
 */
package app.analytics;

import events.PaymentEvent;

import kotlin.Pair;

import params.AnalyticsParams;

public final class PayButtonUserCardsUpdatedEvent extends PaymentEvent {
    /**
     * A null throwable gives result "success"; otherwise "error: " plus its message, e.g. "error:
     * timeout", or "error: null" when the message is null.
     */
    public PayButtonUserCardsUpdatedEvent(final Throwable e) {
        super(
                "pay_button_user_cards_updated",
                AnalyticsParams.mapOf(new Pair<>("result", (e != null) ? ("error: " + e.getMessage()) : "success")),
                "Платежные карты пользователя обновлены",
                1
        );
    }

    public PayButtonUserCardsUpdatedEvent(Object name, Object params, Object description, int flags) {
        super(name, params, description, flags);
    }
}
