/*
 * Builds a GetTopicsRequest from a TopicsRequest. Kind 1 creates a fresh TopicsBuilder request and
 * copies only the shouldRecordObservation flag. Any other kind falls back to the base class's
 * createRequest.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import helpers.TopicsBuilder

class TopicsRequestFactory(
    manager: TopicsManager,
    @JvmField val kind: Int,
) : TopicsRequestBase(manager) {

    override fun createRequest(topicsRequest: TopicsRequest): GetTopicsRequest {
        return when (kind) {
            1 -> {
                TopicsBuilder.wrap(TopicsBuilder.create())
                    .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                    .build()
            }
            else -> super.createRequest(topicsRequest)
        }
    }
}
