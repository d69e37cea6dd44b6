// Stand-ins for Play Billing's ProductDetails (with its offer types), UserChoiceDetails.Product
// and ProductDetailsResponseListener.
package billing

class Product(
    val productId: String?,
    val productType: String,
    val title: String?,
    val name: String?,
    val description: String?,
    private val oneTimeOffer: OneTimeOffer?,
    val subscriptionOffers: List<SubscriptionOffer>?,
) {
    fun oneTimeOfferDetails() = oneTimeOffer

    class OneTimeOffer(val priceAmountMicros: Long, val formattedPrice: String?, val priceCurrencyCode: String?)

    class SubscriptionOffer(
        val basePlanId: String?,
        val offerId: String?,
        val offerToken: String?,
        val offerTags: List<String>?,
        val pricingPhases: PricingPhases,
        val installmentPlan: InstallmentPlan?,
    )

    class PricingPhases(val phaseList: List<Phase>)

    class Phase(
        val formattedPrice: String?,
        val priceAmountMicros: Long,
        val billingCycleCount: Int,
        val recurrenceMode: Int,
        val billingPeriod: String?,
        val priceCurrencyCode: String?,
    )

    class InstallmentPlan(val commitmentPaymentsCount: Int, val subsequentCommitmentPaymentsCount: Int)
}

class ChoiceProduct(val id: String?, val type: String, val offerToken: String?)

interface ProductDetailsListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<Product>)
}
