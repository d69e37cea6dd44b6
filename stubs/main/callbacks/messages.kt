// Stand-ins for the in_app_purchase_android pigeon messages (Messages.java) that these files
// build, with the product-type and recurrence enums.
package callbacks

enum class ProductType { INAPP, SUBS }

enum class RecurrenceMode { FINITE_RECURRING, INFINITE_RECURRING, NON_RECURRING }

data class BillingResultMessage(var responseCode: Long = 0, var debugMessage: String = "")

data class PurchaseMessage(
    var purchaseToken: String = "",
    var signature: String = "",
    var originalJson: String = "",
    var products: List<String> = emptyList(),
    var purchaseTime: Long = 0,
    var quantity: Long = 0,
)

data class UserChoiceProduct(var id: String = "", var offerToken: String? = null, var type: ProductType = ProductType.INAPP) {
    fun toList(): List<Any?> = listOf(id, offerToken, type)
}

data class UserChoiceDetails(
    var originalExternalTransactionId: String? = null,
    var externalTransactionToken: String = "",
    var products: List<UserChoiceProduct> = emptyList(),
) {
    fun toList(): List<Any?> = listOf(originalExternalTransactionId, externalTransactionToken, products)
}

data class OneTimeOfferMessage(var priceAmountMicros: Long = 0, var formattedPrice: String = "", var priceCurrencyCode: String = "")

data class PricingPhaseMessage(
    var billingCycleCount: Long = 0,
    var recurrenceMode: RecurrenceMode = RecurrenceMode.NON_RECURRING,
    var priceAmountMicros: Long = 0,
    var billingPeriod: String = "",
    var formattedPrice: String = "",
    var priceCurrencyCode: String = "",
)

data class InstallmentPlanMessage(var commitmentPaymentsCount: Long = 0, var subsequentCommitmentPaymentsCount: Long = 0)

data class SubscriptionOfferMessage(
    var basePlanId: String = "",
    var offerId: String? = null,
    var offerToken: String = "",
    var offerTags: List<String> = emptyList(),
    var pricingPhases: List<PricingPhaseMessage> = emptyList(),
    var installmentPlanDetails: InstallmentPlanMessage? = null,
)

data class ProductDetailsMessage(
    var description: String = "",
    var name: String = "",
    var productId: String = "",
    var productType: ProductType = ProductType.INAPP,
    var title: String = "",
    var oneTimePurchaseOfferDetails: OneTimeOfferMessage? = null,
    var subscriptionOfferDetails: List<SubscriptionOfferMessage>? = null,
)

data class ProductDetailsResponseMessage(
    var billingResult: BillingResultMessage = BillingResultMessage(),
    var productDetails: List<ProductDetailsMessage> = emptyList(),
)
