/*
 * Error handler for the status polling chain: logs each failure, rewrites a "Polling cancelled"
 * message as the same cancelled binding error the steps raise, and passes any other error on
 * unchanged as a rejection.
 */
package app.card.binding

import app.http.LoggerRegistry
import app.http.MessageException
import app.http.Promise
import app.http.PromiseFactory
import payment2.BindingErrorCode
import payment2.InvalidRedirectUrlException

object CardErrorMapper : (MessageException) -> Promise<CardId> {
    override fun invoke(error: MessageException): Promise<CardId> {
        LoggerRegistry.log("Check status polling failed: ${error.message}")
        return if (error.message == "Polling cancelled")
            InvalidRedirectUrlException(
                "Card binding operation cancelled",
                BindingErrorCode.cancelled
            )
                .run(PromiseFactory::rejected)
        else
            PromiseFactory.rejected(error)
    }
}
