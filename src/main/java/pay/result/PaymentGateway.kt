/*
 * Builds the request stack for payment calls and exposes it as api. The base address is chosen
 * from environment, an HttpClient and a JsonConverter share one JsonSerializer, and a CallChain
 * runs the client through its handlers. eventBus and options are kept for callers, and the
 * callbacks in this package post their follow-up work through eventBus.
 */
package pay.result

import payment2.AuthInterceptor
import payment2.RequestContext
import payment2.RequestMapper
import app.checkout.OrderDetails
import app.core2.MainThreadPoster
import app.http.CallChain
import app.http.HttpClient
import app.http.JsonSerializer
import app.http.NetworkConfig
import app.http.RequestHandler
import json.JsonConverter
import app.util.ListFactory
import java.net.URL

class PaymentGateway(token: String, client: NetworkConfig, environment: Int, options: OrderDetails, eventBus: MainThreadPoster) {
    val eventBus: MainThreadPoster
    val options: OrderDetails
    val api: RequestContext

    init {
        this.eventBus = eventBus
        this.options = options

        // 1 selects production, 2 the sandbox
        var address: String
        // Any other value throws NullPointerException, so the constructor fails before any client
        // is built.
        when (environment) {
            1 -> {
                address = "https://pay.yandex.ru/"
            }

            2 -> {
                address = "https://sandbox.pay.yandex.ru/"
            }

            else -> throw NullPointerException()
        }

        val serializer = JsonSerializer()
        val httpClient = HttpClient(URL(address), client, serializer)
        // The handlers are listed with AuthInterceptor, which holds the token, ahead of
        // RequestMapper.
        val handlers = arrayOf<RequestHandler>(AuthInterceptor(token), RequestMapper())
        val requestContext = CallChain(httpClient, ListFactory.of(handlers))
        api = RequestContext(requestContext, JsonConverter(serializer))
    }
}
