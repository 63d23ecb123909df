/*
 * Adds authentication headers to each outgoing request: it calls the token provider, and in the
 * callback passed to onCancel rebuilds the request with the original method, path, query, url and
 * encoding plus extra headers.
 */
package payment2

import app.http.HttpRequest
import app.http.HttpRequest2
import app.http.RequestHandler
import app.http.ResultBuilder

class AuthTokenInterceptor(
    private val tokenProvider: AuthMethodFactory,
    private val clientToken: String,
) : RequestHandler {

    override fun handle(originalRequest: HttpRequest2): ResultBuilder<HttpRequest2> {
        return tokenProvider()
            .onCancel { accountInfo: AccountInfo? ->
                val method = originalRequest.method()
                val path = originalRequest.path()
                val query = originalRequest.query()
                val url = originalRequest.url()
                val headers = originalRequest.headers()

                headers.putString("X-Service-Token", clientToken)
                // The service token header is always set; the OAuth and X-Uid headers are added
                // only when account info is non-null.
                if (accountInfo != null) {
                    headers.putString("Authorization", "OAuth " + accountInfo.name)
                    headers.putString("X-Uid", accountInfo.uid)
                }

                val encoding = originalRequest.encoding()
                HttpRequest(method, path, query, url, headers, encoding)
            }
    }

}
