/*
 * Declares the set_success_page_native placement, which keeps the default no-op prepareAd.
 */
package ad

object SetSuccessPageNativePlacement : NativePlacement("set_success_page_native")
