package app.clouds.subscribe

import app.subscription.SubscriptionEvent
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException

private suspend fun CloudsTopSubscribeSettingsViewModel.changeAutoProlong(
	newAutoProlong: Boolean
) {
	// The finally block clears loading on success, on a false result and on a thrown exception.
	try {
		sendEvent(SubscriptionEvent.LoadingChanged(true))

		val result = if (newAutoProlong) {
			getCloudsBillingRepository2().restoreTopSubscription()
		} else {
			getCloudsBillingRepository2().cancelTopSubscription()
		}

		// A false result becomes a Failure, and no AutoProlongChangeResult is sent.
		if (!result) {
			sendEvent(SubscriptionEvent.Failure(ErrorChangeSubscriptionStateException()))
		} else {
			sendEvent(SubscriptionEvent.AutoProlongChangeResult(newAutoProlong))
		}
	} catch (e: Exception) {
		e.printStackTrace()
		sendEvent(SubscriptionEvent.Failure(e))
	} finally {
		sendEvent(SubscriptionEvent.LoadingChanged(false))
	}
}
