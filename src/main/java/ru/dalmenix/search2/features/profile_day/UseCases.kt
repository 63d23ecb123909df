package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.LiveData
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfileStateHolder
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.ServicesRepository

/**
 * The profile-of-the-day state holder that ServiceLocator serves.
 */
internal val profileStateHolder: ProfileStateHolder
    get() = ServiceLocator.getService(ProfileStateHolder::class.java)

/**
 * The use cases the profile-of-the-day screen is built with.
 */
object UseCases {

    /**
     * Asks the server for the profile of the day; the answer arrives in the returned LiveData.
     */
    val getVelsaVik: () -> LiveData<ProfileData> = {
        val repository = ServiceLocator.getService(ProfilesRepository::class.java)
        repository.getVelsaVik()
        repository.velsaVikLive
    }

    /**
     * The signed-in user's own profile.
     */
    val getMe: () -> ProfileData = {
        ServiceLocator.getService(CurrentProfileProvider::class.java).getCurrentProfile()
    }

    /**
     * The services' prices, asked of the server anew.
     */
    val getPrices: suspend () -> PricesData? = {
        ServiceLocator.getService(PricingRepository::class.java).awaitPrices(true)
    }

    /**
     * The signed-in user's balance, asked of the server (and stored with the own profile).
     */
    val fetchBalance: suspend () -> Int = {
        ServiceLocator.getService(ServicesRepository::class.java).fetchBalance()
    }
}
