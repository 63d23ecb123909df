/*
 * After the interests load, it sorts them, wraps them with the view model in an InterestsHolder,
 * and issues a settings request whose callback receives the repository, the holder and the
 * command. Load errors go to the view model's errorEvent.
 */
package app.alsavio

import app.feed.InterestSorter
import interests.InterestsHolder
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetInterestsSettingsCommand
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.InterestsSettingsCallback

class InterestsLoadCallback(private val viewModel: FeedsSettingsViewModel) : FeedsRepository.InterestsCallback {
	override fun onLoaded(interests: List<InterestData>) {
		// Sorted once here; the holder carries this sorted list into the settings request.
		val sorted = interests.sortedWith(InterestSorter.byInterest)
		val feedsRepo = viewModel.feedsRepo
		val holder = InterestsHolder(viewModel, sorted)
		feedsRepo.isLoading.value = true
		val command = GetInterestsSettingsCommand()
		feedsRepo.client.request(feedsRepo, command, InterestsSettingsCallback(feedsRepo, holder, command))
	}

	/**
	 * postValue lets this callback run off the main thread.
	 */
	override fun onError(error: TaborError) = viewModel.errorEvent.postValue(error)
}
