package billing

/**
 * Where the current purchase stands.
 */
enum class BillingState {
    SKU_BUY_START,
    SKU_BUY_FAIL,
    SKU_BUY_CANCEL,
    SKU_BUY_SUCCESS
}
