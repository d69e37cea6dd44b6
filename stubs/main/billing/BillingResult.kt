// Stand-ins for Play Billing's BillingResult, PurchaseHistoryResponseListener and
// PurchasesResponseListener.
package billing

class BillingResult(val responseCode: Int, val debugMessage: String)

interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<*>?)
}

interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<*>?)
}
