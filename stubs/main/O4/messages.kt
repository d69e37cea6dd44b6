// Stand-ins for in_app_purchase pigeon messages under their obfuscated names: g_2 =
// AlternativeBillingOnlyReportingDetails response, j_2 = BillingConfig response, w_2 =
// PurchaseHistoryRecord, x_2 = PurchaseHistory response, z_2 = Purchases response.
package O4

import callbacks.BillingResultMessage

class g_2 {
    @JvmField var a: BillingResultMessage? = null
    @JvmField var b: String? = null
}

class j_2 {
    @JvmField var a: BillingResultMessage? = null
    @JvmField var b: String? = null
}

/** a = quantity, b = purchaseTime, c = developerPayload, d = originalJson, e = purchaseToken, f = signature, g = products. */
class w_2 {
    @JvmField var a: Long = 0
    @JvmField var b: Long = 0
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null
    @JvmField var g: List<String>? = null
}

class x_2 {
    @JvmField var a: BillingResultMessage? = null
    @JvmField var b: List<*>? = null
}

class z_2 {
    @JvmField var a: BillingResultMessage? = null
    @JvmField var b: List<*>? = null
}
