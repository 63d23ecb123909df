/*
 * Reports a card fetch result: success sends an event with no error and passes the cards on, while
 * failure only sends the event with the error.
 */
package app.pay

import analytics.AnalyticsEvent

class ResultHandler(
    val dependencies: PayDependencies
) : (Result<List<*>>) -> Unit {

    override fun invoke(result: Result<List<*>>) {
        val metrica = dependencies.metrica

        result.onSuccess { cards ->
            metrica.send(AnalyticsEvent.UserCardsUpdatedEvent(null))
            dependencies.measurement.onCardsUpdated(cards)
        }.onFailure { error ->
            metrica.send(AnalyticsEvent.UserCardsUpdatedEvent(error))
        }
    }
}
