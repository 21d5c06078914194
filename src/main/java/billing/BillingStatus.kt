package billing

/**
 * Outcome of a purchase. The order is that of the activity result codes it becomes: OK gives
 * RESULT_OK, CANCELED gives RESULT_CANCELED and ERROR gives 2.
 */
enum class BillingStatus {
    OK,
    CANCELED,
    ERROR
}
