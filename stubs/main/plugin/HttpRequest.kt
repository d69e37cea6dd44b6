// Stand-in for datatransport's CCT HttpRequest: the URL, the BatchedLogRequest body and the
// optional API key.
package plugin

import java.net.URL

class HttpRequest(@JvmField val url: URL, @JvmField val requestBody: V1.i_2, @JvmField val apiKey: String?)
