/*
 * Rebuilds each outgoing request from the original's method, path, query, url, headers and
 * encoding, in the same way as AuthInterceptor. It adds a force-CVV header only when its flag is
 * set, and every path returns a successful result.
 */
package payment2

import app.http.HttpRequest
import app.http.HttpRequest2
import app.http.RequestHandler
import app.http.ResultBuilder
import app.util.ResultFactory
/**
 * Добавляет заголовок `X-SDK-Force-CVV` только когда флаг активен.
 */
class CvvInterceptor(val forceCvv: Boolean) : RequestHandler {
    override fun handle(originalRequest: HttpRequest2): ResultBuilder<out HttpRequest2> {
        val method = originalRequest.method()
        val path = originalRequest.path()
        val query = originalRequest.query()
        val url = originalRequest.url()
        val headers = originalRequest.headers()
        if (forceCvv) {
            // The header is written with the integer value 1.
            headers.putInt(1, "X-SDK-Force-CVV")
        }
        val encoding = originalRequest.encoding()
        return ResultFactory.success(HttpRequest(method, path, query, url, headers, encoding))
    }
}
