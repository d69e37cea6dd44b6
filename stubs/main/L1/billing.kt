// Stand-ins for Play Billing's BillingResult (j_2), PurchaseHistoryResponseListener (s_2) and
// PurchasesResponseListener (t_2) under their obfuscated names.
package L1

class j_2(val responseCode: Int, val debugMessage: String)

interface s_2 {
    fun onPurchaseHistoryResponse(billingResult: j_2, records: List<*>?)
}

interface t_2 {
    fun onQueryPurchasesResponse(billingResult: j_2, purchases: List<*>?)
}
