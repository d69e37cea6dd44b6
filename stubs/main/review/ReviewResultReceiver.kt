// Stand-in for Play Core's review-flow result receiver: any result completes the flow's task.
package review

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import tasks.TaskCompletion

class ReviewResultReceiver(handler: Handler, private val completion: TaskCompletion) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        completion.task.setResult(null)
    }
}
