/*
 * Applies repository replies about heart possibility to a HeartsViewModel: errors are published
 * and loading is cleared, and a received possibility records the heart id and sets heartsBlocked.
 */
package app.hearts

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.OfferHeartRepository

class HeartsCallback(private val viewModel: HeartsViewModel) : OfferHeartRepository.HeartPossibilityCallback {

    override fun onError(taborError: TaborError) {
        viewModel.error.value = taborError
        viewModel.isLoading.value = false
    }

    override fun onHeartPossibilityReceived(id: Long, localDateTime: DateTime?, canBlocked: Boolean?) {
        viewModel.lastHeartId = id
        // An explicit canBlocked wins over the timestamp; with both arguments null, heartsBlocked
        // keeps its value.
        if (canBlocked != null) {
            viewModel.heartsBlocked.value = canBlocked
        } else if (localDateTime != null) {
            val currentTime = DateTime.now().millis
            val lastHeartsPossibilityTime = localDateTime.millis
            // Blocked only once more than 48 hours have passed since localDateTime: 49 hours old
            // blocks, 47 does not.
            if (currentTime > lastHeartsPossibilityTime + TimeUnit.HOURS.toMillis(48)) {
                viewModel.heartsBlocked.value = true
            } else {
                viewModel.heartsBlocked.value = false
            }
        }
        viewModel.isLoading.value = false
    }
}
