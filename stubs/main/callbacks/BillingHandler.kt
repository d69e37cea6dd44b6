// Stand-in for in_app_purchase_android's MethodCallHandlerImpl: the product details it has
// received, by product id.
package callbacks

import billing.Product

class BillingHandler {
    val productDetailsCache = HashMap<String?, Product>()
}
