// Stand-in for Google Sign-In's account Storage: getInstance gets the store for a context,
// getSavedDefaultGoogleSignInAccount the signed-in account. The account is recorded in the
// preferences file "com.google.android.gms.signin" under "email"; none is recorded by default.
package com.google.android.gms.auth.api.signin.internal

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class Storage private constructor(private val prefs: SharedPreferences) {
    /** The signed-in account, or null; an empty recorded email gives an account without email. */
    fun getSavedDefaultGoogleSignInAccount(): GoogleSignInAccount? =
        prefs.getString(EMAIL, null)?.let { GoogleSignInAccount(it.ifEmpty { null }) }

    companion object {
        const val FILE = "com.google.android.gms.signin"
        const val EMAIL = "email"

        @JvmStatic
        fun getInstance(context: Context) = Storage(context.getSharedPreferences(FILE, Context.MODE_PRIVATE))
    }
}
