/*
 * Request handler that rebuilds each HttpRequest2 as an HttpRequest with the same method, path,
 * query, URL, headers and encoding, and returns it as an already resolved promise. A request with
 * a null URL throws.
 */
package payment2

import app.http.HttpRequest
import app.http.HttpRequest2
import app.http.Promise
import app.http.Promises
import app.http.RequestHandler

class RequestMapper: RequestHandler {
    override fun handle(request: HttpRequest2): Promise<HttpRequest2> {
        return Promises.resolve(
            HttpRequest(
                request.method(),
                request.path(),
                request.query(),
                request.url()!!,
                request.headers(),
                request.encoding()
            )
        )
    }
}
