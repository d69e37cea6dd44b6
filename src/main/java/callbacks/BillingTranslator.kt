/*
 * Converts billing library values into pigeon messages for Dart; Int codes and quantities widen to
 * Long, since pigeon carries integers as Long.
 */
package callbacks

/** in_app_purchase's Translator: billing results and purchases as pigeon messages. */
object BillingTranslator {
    /** The pigeon message of a billing result. */
    @JvmStatic
    fun fromBillingResult(billingResult: billing.BillingResult): BillingResultMessage =
        BillingResultMessage(billingResult.responseCode.toLong(), billingResult.debugMessage)

    /** Each Purchase as a pigeon message; null gives an empty list. */
    @JvmStatic
    fun fromPurchaseList(purchases: List<*>?): List<Any?> = purchases.orEmpty().map {
        // Every element must be a Purchase; any other element throws ClassCastException.
        val purchase = it as com.android.billingclient.api.Purchase
        // Token, signature and JSON must be present: a null in any of them throws
        // IllegalStateException and aborts the whole list.
        PurchaseMessage(
            purchase.purchaseToken ?: throw IllegalStateException("Nonnull field \"purchaseToken\" is null."),
            purchase.signature ?: throw IllegalStateException("Nonnull field \"signature\" is null."),
            purchase.originalJson ?: throw IllegalStateException("Nonnull field \"originalJson\" is null."),
            purchase.products,
            purchase.purchaseTime,
            purchase.quantity.toLong(),
        )
    }

    /** "subs" is a subscription, any other type a one-time product. */
    @JvmStatic
    fun toProductType(type: String): ProductType =
        if (type == "subs") ProductType.SUBS else ProductType.INAPP
}
