/*
 * Payment analytics event for a cancelled payment, offered as one preset instance with name and
 * description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code pay_cancel}
 */
public final class PayCancelEvent extends PaymentEvent {
    public static final PayCancelEvent PAY_CANCEL = new PayCancelEvent(
            "pay_cancel",
            "Платеж отменен"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public PayCancelEvent(String name,
                          String description) {
        super(name,
                description);
    }
}
