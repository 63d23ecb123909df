package app.alsavio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.feed2.StateObserver
import app.links.FlagLiveData
import app.links.ItemKeyIndex
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.FeedsRepository

class FeedsSettingsViewModel : ViewModel() {
	val feedsRepo by ServiceDelegate(FeedsRepository::class.java)

	val refreshEvent = LiveEvent<Void>()
	val interestsLiveData = MutableLiveData<List<Any>>()
	/**
	 * This is the repository's own isLoading object, so the flag raised in InterestsLoadCallback
	 * shows up here.
	 */
	val loadingLiveData = feedsRepo.isLoading
	val selectionHolder = FlagLiveData()
	val errorEvent = LiveEvent<TaborError>()
	val scrollEvent = LiveEvent<Int>()
	val dataScope = StateObserver(2, this)

	/**
	 * Must be assigned before any interest is bound or clicked.
	 */
	lateinit var itemSelectManager: ItemKeyIndex
	var interests: ArrayList<InterestAdapterData>? = null
	fun postScrollPosition(position: Int) = scrollEvent.postValue(position)
}
