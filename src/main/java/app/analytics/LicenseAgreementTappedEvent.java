/*
 * Payment analytics event for a tap on 'License Agreement', offered as one preset instance with
 * name and description.
 */
package app.analytics;

import events.PaymentEvent;

/**
 * Соответствует событию {@code license_agreement_tapped}
 */
public final class LicenseAgreementTappedEvent extends PaymentEvent {
    public static final LicenseAgreementTappedEvent LICENSE_AGREEMENT_TAPPED = new LicenseAgreementTappedEvent(
            "license_agreement_tapped",
            "Клик на 'License Agreement'"
    );

    /**
     * Forwards both strings unchanged to PaymentEvent.
     */
    public LicenseAgreementTappedEvent(String name,
                                       String description) {
        super(name,
                description);
    }
}
