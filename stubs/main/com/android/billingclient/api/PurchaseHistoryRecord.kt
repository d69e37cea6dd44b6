// Stand-in for Play Billing's PurchaseHistoryRecord and Purchase: both read their fields from
// the purchase JSON the store signed.
package com.android.billingclient.api

import org.json.JSONObject

open class PurchaseHistoryRecord(val originalJson: String?, val signature: String?) {
    private val json = JSONObject(originalJson ?: "{}")

    val purchaseTime: Long get() = json.optLong("purchaseTime")

    /**
     * A missing token gives null here, where Play Billing's getPurchaseToken returns an empty
     * string.
     */
    val purchaseToken: String? get() = json.optString("token", json.optString("purchaseToken")).ifEmpty { null }

    val developerPayload: String? get() = json.optString("developerPayload")

    val quantity: Int get() = json.optInt("quantity", 1)

    val products: List<String>
        get() {
            val ids = json.optJSONArray("productIds") ?: return listOfNotNull(json.optString("productId").ifEmpty { null })
            return List(ids.length()) { ids.getString(it) }
        }
}

class Purchase(originalJson: String?, signature: String?) : PurchaseHistoryRecord(originalJson, signature)
