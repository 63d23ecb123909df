/*
 * Delegates a SyncUserCard response to the context store, which parses it with SyncCardsParser
 * into a UserCard result.
 */
package payment2

import app.http.HttpResponse2
import app.http.Result

class SyncUserCardResponseHandler(
    private val context: RequestContext,
) : (HttpResponse2) -> Result<UserCard> {
    override fun invoke(response: HttpResponse2): Result<UserCard> {
        return context.store.handleResponse("SyncUserCard", response, SyncCardsParser)
    }
}
