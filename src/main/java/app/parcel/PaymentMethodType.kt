package app.parcel

/**
 * Payment method kinds; Card is the only constant.
 */
enum class PaymentMethodType {
    Card,
}
