/*
 * Loads a user's passed tests page by page through TestsRepository and reports each page, errors
 * and progress through LiveEvent fields; the profile comes straight from ProfilesRepository.
 * loadNextPage advances pageOffset, and its listener either appends results to loadedTests or
 * rolls the page back on failure. isRequestInProgress is set before each request and cleared on
 * both outcomes.
 */
package ui.tests

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserPassedTestsCommand
import ru.dalmenix.search2.repositories.PassedTestsCallback2
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.TestsRepository

class UserPassedTestsLoader(
	val userId: Long
) : ViewModel() {

	private val testsRepo by ServiceDelegate(TestsRepository::class.java)
	private val mProfilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

	val profileLiveData =
		mProfilesRepo.profileLiveData(userId)

	val errorLiveData = LiveEvent<TaborError>()
	val testsLiveData = LiveEvent<List<Any?>>()

	val loadingLiveData = LiveEvent<Boolean>()
	val refreshingLiveData = LiveEvent<Boolean>()

	val emptyLiveData = LiveEvent<Boolean>()

	val titleLiveData = LiveEvent<String>()

	/**
	 * Holds every page received so far, including the passed-count header from page 1.
	 */
	val loadedTests = ArrayList<Any>()
	private var pageOffset = 1

	var isLoading = false
	var isRequestInProgress = false

	fun loadNextPage() {
		isRequestInProgress = true
		refreshingLiveData.postValue(true)
		val repo = testsRepo
		// Post-increment: this request uses the current page and the next call asks for the
		// following one. Pages start at 1, and the counter goes back to this page if the request fails.
		val requestPage = pageOffset++
		val listener = object : TestsRepository.ShopItemsListener {
			override fun onSuccess(
				items: ArrayList<Any>,
				passedTestCount: Int,
				page: Int
			) {
				val header = ArrayList<Any?>()
				// Only page 1 carries the PassedCountItem header, which is added both to
				// loadedTests and to the list posted for this page.
				if (page == 1) {
					loadingLiveData.postValue(true)
					val passedCountList =
						listOf(UserTestsAdapter.PassedCountItem(passedTestCount))
					loadedTests.addAll(passedCountList)
					header.addAll(passedCountList)
				}

				// An empty page posts loadingLiveData false, and an empty first page also posts
				// emptyLiveData true.
				if (items.isEmpty()) {
					loadingLiveData.postValue(false)
				}

				if (page == 1 && items.isEmpty()) {
					emptyLiveData.postValue(true)
				}

				loadedTests.addAll(items)
				// The posted list holds just this page: page 2 with 5 items posts those 5, not the
				// whole of loadedTests.
				testsLiveData.postValue(header + items)
				isRequestInProgress = false
				refreshingLiveData.postValue(false)
			}

			override fun onFailure(error: TaborError) {
				pageOffset = requestPage
				isRequestInProgress = false
				errorLiveData.postValue(error)
				refreshingLiveData.postValue(false)
			}
		}
		repo.progressLiveData.postValue(true)
		val command = GetUserPassedTestsCommand(userId, requestPage, true, true)
		repo.coreTaborClient.request(repo, command, PassedTestsCallback2(repo, listener, command, requestPage))
	}
}
