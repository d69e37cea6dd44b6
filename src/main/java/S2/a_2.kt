package S2

/** R8-merged static helpers: widget composables and billing converters. */
object a_2 {
    /** Padding in dp; [mask] marks the arguments left at their default 0. */
    @JvmStatic
    fun H(m: s0.m_2, start: Float, top: Float, end: Float, bottom: Float, mask: Int): s0.m_2 =
        helpers.UiHelpers.padding(m, start, top, end, bottom, mask)

    @JvmStatic
    fun P(dp: Int): G0.b_2 = G0.b_2(dp.toFloat())

    /** A folder's card in the widget list. */
    @JvmStatic
    fun c(style: app.widget.HomeWidgetStyle, item: app.item.FolderItemData, isLast: Boolean, onClick: () -> Any?, c: t.k_2, changed: Int) =
        runtime.ColumnLayout(
            a.a_2.F(s0.k_2.a), 0, A.g_2.d(895467027, reminders.ui.ReminderRowLambda(onClick, style, item, 1), c), c, 3072, 0
        )
    /** in_app_purchase Translator: the pigeon message of a billing result. */
    @JvmStatic
    fun y(billingResult: L1.j_2): callbacks.BillingResultMessage =
        callbacks.BillingResultMessage(billingResult.responseCode.toLong(), billingResult.debugMessage)

    /** in_app_purchase Translator: each Purchase as a pigeon message; null gives an empty list. */
    @JvmStatic
    fun z(purchases: List<*>?): List<Any?> = purchases.orEmpty().map {
        val purchase = it as com.android.billingclient.api.Purchase
        callbacks.PurchaseMessage(
            purchase.purchaseToken ?: throw IllegalStateException("Nonnull field \"purchaseToken\" is null."),
            purchase.signature ?: throw IllegalStateException("Nonnull field \"signature\" is null."),
            purchase.originalJson ?: throw IllegalStateException("Nonnull field \"originalJson\" is null."),
            purchase.products,
            purchase.purchaseTime,
            purchase.quantity.toLong(),
        )
    }

    /** in_app_purchase Translator: "subs" is a subscription, any other type a one-time product. */
    @JvmStatic
    fun toProductType(type: String): callbacks.ProductType =
        if (type == "subs") callbacks.ProductType.SUBS else callbacks.ProductType.INAPP
}
