// Stand-in for the Android JSON factory holder under its obfuscated name: the real Gson factory.
package B3

import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory

object a_2 {
    @JvmField
    val a: JsonFactory = GsonFactory.getDefaultInstance()
}
