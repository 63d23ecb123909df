/*
 * Turns auto-renewal of the top subscription on or off: it reports loading, restores or cancels
 * through the billing repository, then reports the new setting or a failure.
 */
package app.clouds.subscribe

import app.subscription.SubscriptionEvent
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException

internal suspend fun CloudsTopSubscribeSettingsViewModel.changeAutoProlong(
	newAutoProlong: Boolean
) {
	try {
		makeChange(SubscriptionEvent.LoadingChanged(true))

		val result = if (newAutoProlong) {
			cloudsBillingRepository.restoreTopSubscription()
		} else {
			cloudsBillingRepository.cancelTopSubscription()
		}

		// A false result from either repository call becomes an
		// ErrorChangeSubscriptionStateException failure.
		if (!result) {
			makeChange(SubscriptionEvent.Failure(ErrorChangeSubscriptionStateException()))
		} else {
			makeChange(SubscriptionEvent.AutoProlongChangeResult(newAutoProlong))
		}
	} catch (e: Exception) {
		e.printStackTrace()
		makeChange(SubscriptionEvent.Failure(e))
	} finally {
		// In finally, so loading ends after success, failure or a thrown exception.
		makeChange(SubscriptionEvent.LoadingChanged(false))
	}
}
