// Stand-ins for androidx privacysandbox's TopicsManagerImplCommon and its GetTopicsRequest.
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class TopicsRequest(val adsSdkName: String, val shouldRecordObservation: Boolean)

open class TopicsRequestBase(manager: TopicsManager) {
    open fun createRequest(topicsRequest: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(topicsRequest.adsSdkName).build()
}
