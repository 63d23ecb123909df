package ui.tests

import androidx.lifecycle.x1_2
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.styles.ServiceLocator2
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserPassedTestsCommand
import ru.dalmenix.search2.repositories.PassedTestsCallback2
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.TestsRepository

class UserPassedTestsLoader(
	val userId: Long
) : x1_2() {

	private val testsRepo by ServiceDelegate(TestsRepository::class.java)
	private val mProfilesRepo: ProfilesRepository by ServiceLocator2

	private val profileLiveData =
		mProfilesRepo.profileLiveData(userId)

	val errorLiveData = LiveEvent<TaborError>()
	val testsLiveData = LiveEvent<List<Any?>>()

	val loadingLiveData = LiveEvent<Boolean>()
	val refreshingLiveData = LiveEvent<Boolean>()

	val emptyLiveData = LiveEvent<Boolean>()

	val titleLiveData = LiveEvent<String>()

	private val loadedTests = ArrayList<Any>()
	private var pageOffset = 1

	private var isLoading = false
	private var isRequestInProgress = false

	fun loadNextPage() {
		// Cleared again in both onSuccess and onFailure.
		isRequestInProgress = true
		refreshingLiveData.j(true)
		val repo = testsRepo
		// Post-increment: this request uses the current page and the next call asks for the
		// following one. Pages start at 1, and the counter moves on even if this request fails.
		val requestPage = pageOffset++
		val listener = object : TestsRepository.ShopItemsListener {
			override fun onSuccess(
				items: ArrayList<Any>,
				passedTestCount: Int,
				page: Int
			) {
				// Page 1 puts the passed-test count item ahead of the tests, both in loadedTests
				// and in the emitted list.
				if (page == 1) {
					loadingLiveData.j(true)
					val passedCountList =
						listOf(PassedTestsItem.PassedCountItem(passedTestCount))
					loadedTests.addAll(passedCountList)
					testsLiveData.j(passedCountList)
				}

				if (items.isEmpty()) {
					loadingLiveData.j(false)
				}

				// Only an empty first page sets the empty state. An empty later page just turns
				// loading off.
				if (page == 1 && items.isEmpty()) {
					emptyLiveData.j(true)
				}

				loadedTests.addAll(items)
				testsLiveData.j(items)
				isRequestInProgress = false
				refreshingLiveData.j(false)
			}

			override fun onFailure(error: TaborError) {
				isRequestInProgress = false
				errorLiveData.j(error)
				refreshingLiveData.j(false)
			}
		}
		repo.progressLiveData.j(true)
		val command = GetUserPassedTestsCommand(userId, requestPage, true, true)
		repo.coreTaborClient.request(repo, command, PassedTestsCallback2(repo, listener, command, requestPage))
	}
}
