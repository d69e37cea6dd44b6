// Stand-in for Google Sign-In's signed-in account: only the email is read.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(val email: String?)
