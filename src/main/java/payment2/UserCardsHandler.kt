/*
 * Hands the response to the context's store, labelled "UserCards", for CardListParser; context
 * must be non-null.
 */
package payment2

import app.http.HttpResponse2

internal class UserCardsHandler(
    val context: RequestContext?
) : Function1<HttpResponse2, Promise?> {
    override fun invoke(response: HttpResponse2): Promise? {
        return context!!.store.load("UserCards", response, CardListParser)
    }
}
