/*
 * Hands the response to the context's store, labelled "Validate", for ValidateResponseParser;
 * context must be non-null.
 */
package payment2

import app.http.HttpResponse2

internal class ValidateHandler(
    val context: RequestContext?
) : Function1<HttpResponse2, Promise?> {
    override fun invoke(response: HttpResponse2): Promise? {
        return context!!.store.load("Validate", response, ValidateResponseParser)
    }
}
