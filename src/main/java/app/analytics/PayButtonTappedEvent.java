/*
 * Payment analytics event for a tap on the Pay button of the payment screen, offered as a preset
 * instance.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code pay_button_tapped}
 */
public final class PayButtonTappedEvent extends PaymentEvent {
    public static final PayButtonTappedEvent PAY_BUTTON_TAPPED = new PayButtonTappedEvent(
            "pay_button_tapped",
            "Клик по кнопке 'Pay' на экране оплаты"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public PayButtonTappedEvent(String name,
                                String description) {
        super(name,
                description);
    }
}
