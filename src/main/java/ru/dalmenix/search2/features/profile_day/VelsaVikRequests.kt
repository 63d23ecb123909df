/*
 * Wraps profile and pricing calls as Result values for the VelsaVik view model's side effects.
 * Each city, country, refresh and toggle wrapper runs one call inside withContext and returns
 * success with Unit once that call finishes. loadPrices instead returns the repository's
 * PricesData. Only TaborErrorException is caught, so any other exception, cancellation included,
 * reaches the caller.
 */
package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.PricingRepository
import ru.dalmenix.search2.repositories.ProfileStateHolder

// Each request runs on the main dispatcher; a TaborErrorException becomes a failed Result.
suspend fun updateSearchParams(
    state: ProfileStateHolder,
    days: Int,
    cities: List<City>,
    currency: String,
    ageTarget: AgeGroup,
): Result<Unit> {
    return try {
        // Dispatchers.Main.immediate runs the block without re-dispatching when the caller is
        // already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            BuyByCityCoroutine(state, days, cities, currency, ageTarget)
        }
        Result.success(Unit)
    } catch (e: TaborErrorException) {
        // The exception is kept whole so callers can read its error field for their error state
        // and effect.
        Result.failure(e)
    }
}

/**
 * Works like updateSearchParams but sends one country instead of a list of cities.
 */
suspend fun updateCountryParams(
    state: ProfileStateHolder,
    days: Int,
    country: Country,
    currency: String,
    ageTarget: AgeGroup,
): Result<Unit> {
    return try {
        withContext(Dispatchers.Main.immediate) {
            BuyByCountryCoroutine(state, days, country, currency, ageTarget)
        }
        Result.success(Unit)
    } catch (e: TaborErrorException) {
        Result.failure(e)
    }
}

suspend fun refreshCity(state: ProfileStateHolder): Result<Unit> {
    return try {
        withContext(Dispatchers.Main.immediate) {
            RefreshCityCoroutine(state)
        }
        Result.success(Unit)
    } catch (e: TaborErrorException) {
        Result.failure(e)
    }
}

suspend fun refreshCountry(state: ProfileStateHolder): Result<Unit> {
    return try {
        withContext(Dispatchers.Main.immediate) {
            RefreshCountryCoroutine(state)
        }
        Result.success(Unit)
    } catch (e: TaborErrorException) {
        Result.failure(e)
    }
}

suspend fun loadPrices(pricingRepository: PricingRepository): Result<PricesData> {
    return try {
        // This call is not wrapped in withContext, so it runs on the caller's dispatcher. true is
        // passed to awaitPrices as given.
        Result.success(pricingRepository.awaitPrices(true))
    } catch (e: TaborErrorException) {
        Result.failure(e)
    }
}

suspend fun toggleCityEnabled(state: ProfileStateHolder, enabled: Boolean): Result<Unit> {
    return try {
        withContext(Dispatchers.Main.immediate) {
            // enabled is forwarded unchanged, so the caller decides the new value;
            // toggleCitySideEffect passes the inverse of the current toggle.
            ApiSetEnabledByCityCoroutine(state, enabled)
        }
        Result.success(Unit)
    } catch (e: TaborErrorException) {
        Result.failure(e)
    }
}

suspend fun toggleCountryEnabled(state: ProfileStateHolder, enabled: Boolean): Result<Unit> {
    return try {
        withContext(Dispatchers.Main.immediate) {
            ApiSetEnabledByCountryCoroutine(state, enabled)
        }
        Result.success(Unit)
    } catch (e: TaborErrorException) {
        Result.failure(e)
    }
}
