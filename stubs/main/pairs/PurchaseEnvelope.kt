// Stand-in for an R8-merged pair: Play Billing's user-choice details (JSON, products), and Play
// Core's review manager with the main-thread Handler its results are delivered on.
package pairs

import android.os.Handler
import android.os.Looper

class PurchaseEnvelope(@JvmField val first: Any?, @JvmField val second: Any?) {
    constructor(first: Any?) : this(first, Handler(Looper.getMainLooper()))
}
