// Stand-in for Play Core's remote review-info request. No Play Store service answers here, so the
// request fails with INTERNAL_ERROR (-100).
package reviewservice

import apiexceptions.ApiError
import com.google.android.gms.common.api.Status
import review.ReviewRequestCallback
import reviewerrors.ReviewErrors
import tasks.TaskCompletion

class RemoteTask(
    connector: ReviewServiceConnector,
    private val completion: TaskCompletion,
    requestCompletion: TaskCompletion,
    callback: ReviewRequestCallback,
) : Runnable {
    /**
     * Always fails here; Play Core asks the store service for ReviewInfo.
     */
    override fun run() {
        completion.task.setException(ApiError(Status(-100, "Review Error(-100): ${ReviewErrors.messages[-100]}", null, null)))
    }
}
