/*
 * Payment analytics event for a click on the classic pay button, offered as one preset instance
 * with name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code pay_classic_button_click}
 */
public final class PayClassicButtonClickEvent extends PaymentEvent {
    public static final PayClassicButtonClickEvent PAY_CLASSIC_BUTTON_CLICK = new PayClassicButtonClickEvent(
            "pay_classic_button_click",
            "Клик по кнопке 'Yandex Pay Classic'"
    );

    /**
     * Forwards both strings unchanged to PaymentEvent.
     */
    public PayClassicButtonClickEvent(String name,
                                      String description) {
        super(name,
                description);
    }
}
