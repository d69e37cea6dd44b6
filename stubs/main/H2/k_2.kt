// Stand-in for Google Sign-In's account storage under its obfuscated name: C = get the store for a
// context, B = the signed-in account. The account is recorded in the preferences file
// "com.google.android.gms.signin" under "email"; none is recorded by default.
package H2

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class k_2 private constructor(private val prefs: SharedPreferences) {
    /** The signed-in account, or null; an empty recorded email gives an account without email. */
    fun B(): GoogleSignInAccount? =
        prefs.getString(EMAIL, null)?.let { GoogleSignInAccount(it.ifEmpty { null }) }

    companion object {
        const val FILE = "com.google.android.gms.signin"
        const val EMAIL = "email"

        @JvmStatic
        fun C(context: Context) = k_2(context.getSharedPreferences(FILE, Context.MODE_PRIVATE))
    }
}
