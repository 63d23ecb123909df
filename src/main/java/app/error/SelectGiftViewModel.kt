package app.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.StoreRepository

/**
 * Вью модель
 */
class SelectGiftViewModel : ViewModel() {
    /**
     * availabilityLiveData reads storeRepo in its initializer, so storeRepo must stay declared
     * before it. It is true while the store repository runs a request.
     */
    val storeRepo: StoreRepository by ServiceDelegate(StoreRepository::class.java)

    //Данные для пагинации
    var nextPage: Int = 1
    var loading: Boolean = false

    //Данные с сервера
    val availabilityLiveData: LiveData<Boolean> = storeRepo.loading
    val errorLiveData = LiveEvent<TaborError>()
    val giftsLiveData = LiveEvent<List<Any>>()
    val endReachedLiveData = LiveEvent<Boolean>()
    val emptyLiveData = LiveEvent<Boolean>()
    /**
     * These fields outlive the view and let the fragment replay earlier pages without reloading.
     */
    var loaded = false
    val loadedGiftsBuffer = arrayListOf<Any>()
}
