// Stand-in for GoogleAccountCredential (selectedAccountName = the account name): it fetches no
// token and sends a stand-in bearer token naming the account.
package com.google.api.client.googleapis.extensions.android.gms.auth

import android.content.Context
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer

class GoogleAccountCredential(context: Context, scope: String) : HttpRequestInitializer {
    @JvmField
    var selectedAccountName: String? = null

    override fun initialize(request: HttpRequest) {
        request.headers.authorization = "Bearer standin:$selectedAccountName"
    }
}
