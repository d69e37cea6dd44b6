// Stand-in for GoogleAccountCredential under its obfuscated name (c = account name): it fetches no
// token and sends a stand-in bearer token naming the account.
package t3

import android.content.Context
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer

class a_2(context: Context, scope: String) : HttpRequestInitializer {
    @JvmField
    var c: String? = null

    override fun initialize(request: HttpRequest) {
        request.headers.authorization = "Bearer standin:$c"
    }
}
