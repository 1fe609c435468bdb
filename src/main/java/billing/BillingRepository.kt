package billing

/**
 * The app's entry to billing; screens reach the data source through it.
 */
class BillingRepository(val dataSource: BillingDataSource)
