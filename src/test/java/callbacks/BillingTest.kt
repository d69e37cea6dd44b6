/*
 * Checks what reaches Dart from the billing callbacks. Converted product details, purchases,
 * history and billing results all go into one replies list, and the alternative-billing choice
 * goes out as a pigeon message on a recording DartMessenger. A missing required value throws
 * IllegalStateException before any reply or message is made.
 */
package callbacks

import billing.BillingResult
import billing.ChoiceProduct
import billing.Product
import channels.CommandHandler
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import io.flutter.embedding.engine.dart.DartMessenger
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pairs.PurchaseEnvelope
import plugin.PluginHandler
import sinks.ReplySink
import java.nio.ByteBuffer

/** in_app_purchase's billing listeners and pigeon callbacks, fed as Play Billing calls them (the store answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val replies = ArrayList<Any?>()
    /**
     * Every reply from every handler in a test lands here in call order, which the destructuring
     * below relies on.
     */
    private val result = Result { replies.add(it) }
    private val ok = BillingResult(0, "ok")
    /**
     * This is the pigeon channel on which the alternative-billing choice is sent.
     */
    private val choiceChannel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"

    /**
     * substringAfter returns the whole message when the prefix is absent, so plain log lines are
     * kept as they are.
     */
    private fun logged() = ShadowLog.getLogsForTag("IN_APP_PURCHASE").map { it.msg.substringAfter("FlutterError: ") }

    @Test
    fun convertsProductDetailsAndFillsTheCache() {
        // Phase n passes n for both integer fields and n × 10 as the amount, so phase 2 becomes 2,
        // FINITE_RECURRING (code 2), 20 and "€2".
        val phases = Product.PricingPhases(listOf(1, 2, 3).map { Product.Phase("€$it", it * 10L, it, it, "P1M", "EUR") })
        val sub = Product("sub", "subs", "Sub", "S", "d", null,
            listOf(Product.SubscriptionOffer("base", null, "tok", listOf("tag"), phases, Product.InstallmentPlan(12, 6))))
        val one = Product("one", "inapp", "One", "O", "d", Product.OneTimeOffer(990, "€0.99", "EUR"), null)
        val handler = BillingHandler()
        CallbackDispatcher(handler, 0, result).onProductDetailsResponse(ok, listOf(sub, one))
        val response = replies.single() as ProductDetailsResponseMessage
        assertEquals(BillingResultMessage(0, "ok"), response.billingResult)
        val (s, o) = response.productDetails
        assertEquals(listOf(ProductType.SUBS, ProductType.INAPP), listOf(s.productType, o.productType))
        val offer = s.subscriptionOfferDetails!!.single()
        // Recurrence codes 1, 2 and 3 map to infinite, finite and non-recurring, in that order.
        assertEquals(listOf(RecurrenceMode.INFINITE_RECURRING, RecurrenceMode.FINITE_RECURRING, RecurrenceMode.NON_RECURRING),
            offer.pricingPhases.map { it.recurrenceMode })
        assertEquals(PricingPhaseMessage(2, RecurrenceMode.FINITE_RECURRING, 20, "P1M", "€2", "EUR"), offer.pricingPhases[1])
        assertEquals(InstallmentPlanMessage(12, 6), offer.installmentPlanDetails)
        assertEquals(OneTimeOfferMessage(990, "€0.99", "EUR"), o.oneTimePurchaseOfferDetails)
        // Conversion also caches each product on the handler under its id.
        assertEquals(setOf("sub", "one"), handler.productDetailsCache.keys)

        val untitled = Product("x", "inapp", null, "X", "d", null, null)
        // A product without a title throws, and replies still holds only the first response.
        assertThrows(IllegalStateException::class.java) { CallbackDispatcher(handler, 0, result).onProductDetailsResponse(ok, listOf(untitled)) }
        assertEquals(1, replies.size)
    }

    @Test
    fun sendsTheAlternativeBillingChoiceToDartOnce() {
        val messenger = DartMessenger()
        // The choice JSON supplies the external transaction token carried into UserChoiceDetails.
        val json = JSONObject("""{"externalTransactionToken":"ext","originalExternalTransactionId":""}""")
        CallbackDispatcher(null, 0, CommandHandler(messenger, 0))
            .notifyUserSelectedAlternativeBilling(PurchaseEnvelope(json, arrayListOf(ChoiceProduct("p1", "subs", "offer"))))
        val (channel, message) = messenger.sent.single()
        assertEquals(choiceChannel, channel)
        // ChoiceProduct(id, type, offer) becomes UserChoiceProduct(id, offer, type), and "subs"
        // becomes ProductType.SUBS.
        assertEquals(listOf(UserChoiceDetails(null, "ext", listOf(UserChoiceProduct("p1", "offer", ProductType.SUBS)))),
            PigeonCodec.INSTANCE.decodeMessage(message as ByteBuffer))
        // No Dart side answers, so the connection error is logged.
        assertEquals(listOf("Unable to establish connection on channel: '$choiceChannel'."), logged())

        // A product with a null id throws before sending, so sent keeps one message.
        assertThrows(IllegalStateException::class.java) {
            CallbackDispatcher(null, 0, CommandHandler(messenger, 0))
                .notifyUserSelectedAlternativeBilling(PurchaseEnvelope(json, arrayListOf(ChoiceProduct(null, "inapp", null))))
        }
        assertEquals(1, messenger.sent.size)
    }

    @Test
    fun reportsAnErrorOrUnreachableReplyToTheSink() {
        val reply = CallbackDispatcher(ReplySink(19), 3, "chan")
        // A three-element list counts as an error reply and logs its message, "failed".
        reply.reply(listOf("code", "failed", null))
        reply.reply("not a list")
        reply.reply(listOf(null))
        reply.reply(null)
        val unreachable = "Unable to establish connection on channel: 'chan'."
        // The four replies give three log lines: the error's message and two unreachable-channel
        // lines.
        assertEquals(listOf("failed", unreachable, unreachable), logged())
    }

    @Test
    fun repliesBillingResults() {
        val br = BillingResult(7, "owned")
        // The three reply methods wrap the same code and message, each in its own response type.
        PluginHandler(result, 0).replyResult(br)
        PluginHandler(result, 0).replyWithResult(br)
        PluginHandler(result, 0).replyWithStatus(br)
        val message = BillingResultMessage(7, "owned")
        // replies holds the responses in call order: plain, then details, then config.
        val (plain, details, config) = replies
        assertEquals(message, plain)
        assertEquals(listOf(message, ""), (details as PlatformAlternativeBillingOnlyReportingDetailsResponse).let { listOf(it.billingResult, it.externalTransactionToken) })
        assertEquals(listOf(message, ""), (config as PlatformBillingConfigResponse).let { listOf(it.billingResult, it.countryCode) })
    }

    @Test
    fun repliesPurchaseHistory() {
        val json = """{"purchaseTime":5,"purchaseToken":"tok","productIds":["a","b"],"quantity":2,"developerPayload":"dp"}"""
        PluginHandler(result, 0).onPurchaseHistoryResponse(ok, arrayListOf(PurchaseHistoryRecord(json, "sig")))
        // A null list of records becomes an empty purchases list.
        PluginHandler(result, 0).onPurchaseHistoryResponse(ok, null)
        val (history, none) = replies.map { it as PlatformPurchaseHistoryResponse }
        assertEquals(BillingResultMessage(0, "ok"), history.billingResult)
        val record = history.purchases!!.single() as PlatformPurchaseHistoryRecord
        // Every field is read from the record's JSON and signature, and the two product ids keep
        // their order.
        assertEquals(listOf(2L, 5L, "dp", json, "tok", "sig", listOf("a", "b")), record.run { listOf(quantity, purchaseTime, developerPayload, originalJson, purchaseToken, signature, products) })
        assertEquals(emptyList<Any>(), none.purchases)
        // A record without a signature throws and adds no reply.
        assertThrows(IllegalStateException::class.java) {
            PluginHandler(result, 0).onPurchaseHistoryResponse(ok, arrayListOf(PurchaseHistoryRecord(json, null)))
        }
        assertEquals(2, replies.size)
    }

    @Test
    fun repliesPurchases() {
        PluginHandler(result, 0).onQueryPurchasesResponse(ok, emptyList<Purchase>())
        val json = """{"purchaseTime":5,"purchaseToken":"tok","productId":"a"}"""
        // The single productId becomes a one-element product list.
        PluginHandler(result, 0).onQueryPurchasesResponse(ok, listOf(Purchase(json, "sig")))
        val (unpaid, paid) = replies.map { it as PlatformPurchasesResponse }
        assertEquals(listOf(BillingResultMessage(0, "ok"), emptyList<Any>()), listOf(unpaid.billingResult, unpaid.purchases))
        assertEquals(listOf(PurchaseMessage("tok", "sig", json, listOf("a"), 5, 1)), paid.purchases)
    }
}
