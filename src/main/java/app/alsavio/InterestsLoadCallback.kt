package app.alsavio

import app.feed.InterestSorter
import app.interests.InterestsUpdateAction
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetInterestsSettingsCommand
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.InterestsSettingsCommandCallback

class InterestsLoadCallback(private val viewModel: FeedsSettingsViewModel) : FeedsRepository.InterestsCallback {
	override fun onLoaded(interests: List<InterestData>) {
		// Sorted once here; the update action carries this sorted list into the settings request.
		val sorted = interests.sortedWith(InterestSorter)
		val feedsRepo = viewModel.feedsRepo
		val updateAction = InterestsUpdateAction(viewModel, sorted)
		// The loading flag is raised before the request is sent.
		feedsRepo.isLoading.l(true)
		val command = GetInterestsSettingsCommand()
		feedsRepo.taborClient.request(feedsRepo, command, InterestsSettingsCommandCallback(feedsRepo, updateAction, command))
	}

	/**
	 * A failed load sends no settings request and only forwards the error.
	 */
	override fun onError(error: TaborError) = viewModel.errorEvent.postValue(error)
}
