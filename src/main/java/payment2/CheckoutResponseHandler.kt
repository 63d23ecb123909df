/*
 * Delegates a Checkout response to the context store's handleResponse, which parses it with
 * CardParser.
 */
package payment2

import app.http.HttpResponse2
import app.http.Result

class CheckoutResponseHandler(
    private val context: RequestContext,
) : (HttpResponse2) -> Result<Checkout> {
    override fun invoke(response: HttpResponse2): Result<Checkout> {
        return context.store.handleResponse("Checkout", response, CardParser)
    }
}
