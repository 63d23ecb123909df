package payment2

import app.http.CallChain
import app.http.EmptyRequest
import app.http.HttpResponse2
import app.http.JsonSerializer
import app.http.onResolve

/**
 * Turns raw HTTP requests into promises. Transport failures are handled by
 * [TransportFailureHandler], responses are mapped with the given parser by [ResponseMapper2].
 */
class CardRequestExecutor(
    val client: CallChain,
    val dispatcher: JsonSerializer,
    val errorMapper: ErrorMapper
) {
    fun fetch(request: EmptyRequest?, parser: Function1<HttpResponse2, *>): Promise? {
        // The failure handler is attached to the raw call before the response mapper is chained.
        val promise: Promise = client.execute(request).onError(TransportFailureHandler(this))
        val responseMapper: ResponseMapper2 = ResponseMapper2(this, parser)
        // The returned promise resolves with the parser's output through ResponseMapper2.
        return promise.onResolve(responseMapper)
    }
}
