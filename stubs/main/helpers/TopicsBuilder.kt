// Stand-in for R8's API outline that builds a platform GetTopicsRequest.Builder.
package helpers

import android.adservices.topics.GetTopicsRequest

object TopicsBuilder {
    @JvmStatic
    fun create(): Any = GetTopicsRequest.Builder()

    @JvmStatic
    fun wrap(builder: Any): GetTopicsRequest.Builder = builder as GetTopicsRequest.Builder
}
