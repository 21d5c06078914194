/*
 * Outcome of a merchant validation: OK, or one of eleven problems with merchant, gateway, amount,
 * country, currency or authentication.
 */
package app.parcel;

public enum MerchantValidationResult {
    OK,
    UnknownMerchantOrigin,
    UnknownMerchant,
    UnknownGateway,
    InsecureMerchantOrigin,
    AmountLimitExceeded,
    InvalidAmount,
    InvalidCountry,
    InvalidCurrency,
    AmountMismatch,
    UnknownValidationProblem,
    AuthenticationProblem,
}
