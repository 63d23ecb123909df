/*
 * Backs a screen for configuring and buying the by-city service. It exposes values from the
 * profile (country, balance, opposite gender), the previously saved age group, greeting and
 * cities, and a fixed list of count variants. It also keeps the price and the shortfall for the
 * selected variant up to date. updateCurrentShowingInfo recomputes both whenever pricing or
 * profile data change, on resume, and when the user picks a variant. onResume starts the price,
 * profile or balance, and by-city information fetches. onBuyService hands a callback to the
 * repository that clears the progress flag and fires the result events.
 */
package ru.dalmenix.search2.activities.velsavik.bycity.configuration

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.VelsaVikRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class VelsaVikByCityConfigurationViewModel : ViewModel() {
    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val mProfileRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val mPricingRepository: PricingRepository by ServiceDelegate(PricingRepository::class.java)
    private val mVelsaVikRepository: VelsaVikRepository by ServiceDelegate(VelsaVikRepository::class.java)

    /**
     * Index into mVariants; 0 selects the 2000 variant until onShowingVariantSelected changes it.
     */
    private var mCurrentShowingVariant = 0
    private val mVelsaVikDataLive = mVelsaVikRepository.dataByCityLive
    private val mProfileLive = mProfileRepo.getProfileLive(mAuthRepo.curId)
    private val mPricingLive = mPricingRepository.pricingLive
    /**
     * Holds nine variants with ids 0..8 and counts 2000, 3000 … 10000. Each id equals its list
     * index, which countFromId and updateCurrentShowingInfo rely on when they look up by id.
     */
    private var mVariants: List<Variant> = (2000..10000 step 1000).mapIndexed { index, variant ->
        Variant(
            id = index,
            count = variant,
        )
    }

    val userCountryLive = mProfileLive.map { it.profileInfo?.country ?: Country.Unknown }
    val balanceLive = mProfileLive.map { it.profileInfo?.balance ?: 0 }
    val forGenderLive = mProfileLive.map { it.profileInfo?.gender?.opposite() ?: Gender.Unknown }
    val showingVariants = mVariants.map { IdNameData(it.id, "${it.count}") }

    val previousAgeGroup = mVelsaVikRepository.dataByCityLive.map { it?.validAgeGroup ?: AgeGroup.G_UNKNOWN }
    val previousGreetingLive = mVelsaVikDataLive.map { it?.greeting ?: "" }
    val fetchInProgressLive = MutableLiveData<Boolean>()
    val previousCitiesLive = mVelsaVikRepository.citiesLive

    val priceLive = MediatorLiveData<Int?>()

    val notEnoughLive = MediatorLiveData<Int?>()

    /**
     * A null shortfall also covers missing profile or pricing, so buying stays enabled in that
     * case.
     */
    val buyEnabledLive = notEnoughLive.map { it == null || it <= 0 }

    val showInformationEvent = LiveEvent<Void>()
    val buyServiceEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

    /**
     * Each source runs the same update, which writes both mediators, so a pricing or profile
     * change refreshes price and shortfall together.
     */
    init {
        priceLive.addSource(mPricingLive) {
            updateCurrentShowingInfo()
        }
        notEnoughLive.addSource(mPricingLive) {
            updateCurrentShowingInfo()
        }
        notEnoughLive.addSource(mProfileLive) {
            updateCurrentShowingInfo()
        }
    }

    private fun updateCurrentShowingInfo() {
        val profile = mProfileLive.value
        val pricing = mPricingLive.value

        // Only the cost of the first by-city pricing entry is used, and it is applied per 1000 of
        // count.
        val price = pricing?.velsaVikByCities?.getOrNull(0)?.cost
        val variantCount = mVariants.getOrNull(mCurrentShowingVariant)?.count

        if (profile != null && price != null && variantCount != null) {
            // Example: a count of 5000 at cost 30 gives 5 * 30 = 150. With a balance of 100 the
            // shortfall is 50. With a balance of 200 it is -50, which is published as null.
            val totalPrice = (variantCount / 1000) * price
            val notEnoughCount = totalPrice - profile.profileInfo.balance

            priceLive.value = totalPrice
            notEnoughLive.value = if (notEnoughCount > 0) notEnoughCount else null
        } else {
            priceLive.value = null
            notEnoughLive.value = null
        }
    }

    /**
     * An unknown id yields 0.
     */
    fun countFromId(id: Int) = mVariants.getOrNull(id)?.count ?: 0

    fun onBuyService(count: Int, cities: List<IdNameData>, greeting: String, ageGroup: AgeGroup) {
        mVelsaVikRepository.buyByCity(count, cities, greeting, ageGroup, BuyServiceCallback())
    }

    fun onResume() {
        mPricingRepository.fetchPrices()
        // When fetchProfile returns false, only the balance is fetched.
        if (!mProfileRepo.fetchProfile(mAuthRepo.curId, forceFetch = false, doNotifyRepositories = true)) {
            mProfileRepo.fetchBalance(mAuthRepo.curId)
        }

        mVelsaVikRepository.fetchInformationByCity(ProgressCallback())

        // Recomputes immediately from whatever pricing and profile values are already cached.
        updateCurrentShowingInfo()
    }

    /**
     * The flag is set to true when the callback is constructed, so every request shows progress
     * until onSuccess or onFailure clears it.
     */
    private open inner class ProgressCallback : VelsaVikRepository.Callback {
        init {
            fetchInProgressLive.value = true
        }

        override fun onFailure(error: TaborError) {
            fetchInProgressLive.value = false
        }

        override fun onSuccess() {
            fetchInProgressLive.value = false
        }
    }

    /**
     * Clears progress first through super. It then emits the error on failure, or the information
     * and buy events on success.
     */
    private inner class BuyServiceCallback : ProgressCallback() {
        override fun onFailure(error: TaborError) {
            super.onFailure(error)

            errorEvent.call(error)
        }

        override fun onSuccess() {
            super.onSuccess()

            showInformationEvent.call()
            buyServiceEvent.call()
        }
    }

    /**
     * The id is not range-checked; an id outside 0..8 makes price and shortfall null.
     */
    fun onShowingVariantSelected(id: Int) {
        mCurrentShowingVariant = id
        updateCurrentShowingInfo()
    }

    private data class Variant(
        var id: Int,
        var count: Int,
    )
}
