package fragment.lambdas

import androidx.lifecycle.LiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import connectivity.ConnectivityViewModel
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * ViewModel for the heart offer fragment.
 * Holds the profiles, prices and events of the screen.
 */
class HeartOfferViewModel(val targetUserId: Long) : ConnectivityViewModel() {
    val heartsRepo: OfferHeartRepository by ServiceDelegate(OfferHeartRepository::class.java)

    private val profilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val pricingRepository: PricingRepository by ServiceDelegate(PricingRepository::class.java)
    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * Both profiles are requested at construction, before any view observes them.
     */
    val currentProfile = profilesRepo.profileLiveData(authRepo.currentUserId)
    val profileById = profilesRepo.profileLiveData(targetUserId)


    val pricesLiveData: LiveData<PricesData> =
        pricingRepository.pricesDao.pricesLiveData

    val heartsState = heartsRepo.heartPossible

    val errors = LiveEvent<TaborError>()
    val costEvents = LiveEvent<Int>()
    val successEvents = LiveEvent<Void>()

    /**
     * Stays -1 until prices with at least one heart entry arrive.
     */
    var heartCost = -1

    /**
     * Callback for observing changes in the list of prices.
     * Updates the heart cost in the view model based on the prices data.
     */
    private val pricesObserver = PricesObserver(this)

    /**
     * Limits the network request to once per view model, even though loadPrices runs for each new
     * view.
     */
    var heartsLoaded = false

    /**
     * Starts observing the prices and requests them from the repository once.
     */
    fun loadPrices() {
        // LiveData does not register the same forever observer twice, so repeat calls add no
        // second registration.
        pricesLiveData.observeForever(pricesObserver)
        if (!heartsLoaded) {
            heartsLoaded = true
            pricingRepository.loadPrices(false, null)
        }
    }

    override fun onCleared() {
        // Pairs with observeForever; without removal the observer would keep this view model
        // referenced after it is cleared.
        pricesLiveData.removeObserver(pricesObserver)
    }

}
