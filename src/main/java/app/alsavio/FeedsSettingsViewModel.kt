/*
 * Holds the interest-settings screen state as LiveData and saves the chosen interests through the
 * repository's client. The selection lives in itemSelectManager, which must be assigned before
 * save runs. Save reports back through the repository's loading flag and one-shot events.
 */
package app.alsavio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.feed2.StateObserver
import app.links.FlagLiveData
import app.links.ItemKeyIndex
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostInterestsSettingsCommand
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedsSettingsViewModel : ViewModel() {
	val feedsRepo by ServiceDelegate(FeedsRepository::class.java)

	val refreshEvent = LiveEvent<Void>()
	val interestsLiveData = MutableLiveData<List<Any>>()
	/**
	 * Taken from feedsRepo at construction, so the delegated repository is resolved when the view
	 * model is built.
	 */
	val loadingLiveData = feedsRepo.isLoading
	val selectionHolder = FlagLiveData()
	val errorEvent = LiveEvent<TaborError>()
	val scrollEvent = LiveEvent<Int>()
	val dataScope = StateObserver(2, this)

	/**
	 * lateinit: reading it before assignment throws, and save reads it.
	 */
	lateinit var itemSelectManager: ItemKeyIndex
	var interests: ArrayList<InterestItem>? = null

	/** The rows shown: every theme, marked when the user follows it. */
	var adapterItems: ArrayList<Any> = ArrayList()
	fun postScrollPosition(position: Int) = scrollEvent.postValue(position)

	/**
	 * Sends the followed themes (every row the selection holds) to the server; refreshEvent fires
	 * once they are saved, errorEvent if not.
	 */
	@Suppress("UNCHECKED_CAST")
	fun save() {
		// Only InterestItem rows count; other row types are dropped before the selection check.
		val selected = adapterItems.filterIsInstance<InterestItem>().filter { itemSelectManager.contains(it) }
		val command = PostInterestsSettingsCommand(selected.map { it.id })
		// Set true before the request and reset in both callbacks.
		feedsRepo.isLoading.value = true
		feedsRepo.client.request(feedsRepo, command, object : CoreTaborClient.BaseCallback() {
			override fun onSuccess() {
				feedsRepo.isLoading.value = false
				refreshEvent.value = null
			}

			override fun onFailure(error: TaborError) {
				feedsRepo.isLoading.value = false
				errorEvent.value = error
			}
		})
	}
}
