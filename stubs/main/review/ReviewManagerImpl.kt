// Stand-in for Play Core's ReviewManager. There is no Play Store service here, so service is null
// and every review request fails with PLAY_STORE_NOT_FOUND (-1), as on a device without the store.
package review

import android.content.Context
import logging.PlayLogger
import reviewservice.ReviewServiceConnector

class ReviewManagerImpl(context: Context) {
    val packageName: String = context.packageName
    /**
     * Always null here; Play Core binds it when the Play Store exists.
     */
    val service: ReviewServiceConnector? = null

    companion object {
        @JvmField
        val logger = PlayLogger("ReviewService")
    }
}
