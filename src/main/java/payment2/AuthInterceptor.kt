/*
 * Rebuilds each outgoing request from the original's method, path, query, url, headers and
 * encoding. When a token is present, it adds an OAuth Authorization header. It returns the rebuilt
 * request as a successful result.
 */
package payment2

import app.http.HttpRequest
import app.http.HttpRequest2
import app.http.RequestHandler
import app.http.ResultBuilder
import app.util.ResultFactory
class AuthInterceptor(val token: String) : RequestHandler {
    override fun handle(originalRequest: HttpRequest2): ResultBuilder<out HttpRequest2> {
        val method = originalRequest.method()
        val path = originalRequest.path()
        val query = originalRequest.query()
        val url = originalRequest.url()
        val headers = originalRequest.headers()
        // With an empty token the header is skipped, so only the original headers go out; no
        // branch returns a failure.
        if (token.isNotEmpty()) {
            headers.putString("Authorization", "OAuth $token")
        }
        val encoding = originalRequest.encoding()
        return ResultFactory.success(HttpRequest(method, path, query, url, headers, encoding))
    }
}
