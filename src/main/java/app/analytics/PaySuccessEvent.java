/*
 * Payment analytics event for a successful payment, offered as one preset instance with name and
 * description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code pay_success}
 */
public final class PaySuccessEvent extends PaymentEvent {
    public static final PaySuccessEvent PAY_SUCCESS = new PaySuccessEvent(
            "pay_success",
            "Платеж прошел успешно"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public PaySuccessEvent(String name,
                           String description) {
        super(name,
                description);
    }
}
