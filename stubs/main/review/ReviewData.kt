// Stand-in for Play Core's ReviewInfo and its implementation.
package review

import android.app.PendingIntent

abstract class ReviewData

class ReviewDataImpl(val pendingIntent: PendingIntent?, val isNoOp: Boolean) : ReviewData()
