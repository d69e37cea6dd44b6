// Stand-ins for in_app_purchase pigeon messages: the AlternativeBillingOnlyReportingDetails,
// BillingConfig, PurchaseHistory and Purchases responses and the PurchaseHistoryRecord.
package callbacks

class PlatformAlternativeBillingOnlyReportingDetailsResponse {
    @JvmField var billingResult: BillingResultMessage? = null
    @JvmField var externalTransactionToken: String? = null
}

class PlatformBillingConfigResponse {
    @JvmField var billingResult: BillingResultMessage? = null
    @JvmField var countryCode: String? = null
}

class PlatformPurchaseHistoryRecord {
    @JvmField var quantity: Long = 0
    @JvmField var purchaseTime: Long = 0
    @JvmField var developerPayload: String? = null
    @JvmField var originalJson: String? = null
    @JvmField var purchaseToken: String? = null
    @JvmField var signature: String? = null
    @JvmField var products: List<String>? = null
}

class PlatformPurchaseHistoryResponse {
    @JvmField var billingResult: BillingResultMessage? = null
    @JvmField var purchases: List<*>? = null
}

class PlatformPurchasesResponse {
    @JvmField var billingResult: BillingResultMessage? = null
    @JvmField var purchases: List<*>? = null
}
