/*
 * Delegates a UserProfile response to the context store, which parses it with UserCardsParser into
 * a ResponseOrError result.
 */
package payment2

import app.http.HttpResponse2
import app.http.Result

class UserProfileResponseHandler(
    private val context: RequestContext,
) : (HttpResponse2) -> Result<ResponseOrError> {
    override fun invoke(response: HttpResponse2): Result<ResponseOrError> {
        return context.store.handleResponse("UserProfile", response, UserCardsParser)
    }
}
