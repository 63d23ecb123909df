/*
 * Runs the purchase flow for the city price section. It shows loading, then saves the search
 * parameters. If the save succeeds, it reports to metrica, shows the prices, fetches city
 * information and finishes the section. If the save fails with a TaborErrorException, it clears
 * loading and shows the error.
 */
package ru.dalmenix.search2.features.profile_day

import prices.PriceRequestHolder
import ru.dalmenix.search2.TaborErrorException

suspend fun buyCitySideEffect(
    model: VelsaVikViewModel,
    config: VelsaVikViewModel.PriceConfig,
    option: VelsaVikViewModel.PriceOption,
) {
    model.send(VelsaVikViewModel.Event.Loading(true))

    val res = updateSearchParams(
        stateHolder = model.stateHolder,
        countryId = config.countryId(),
        cityIds = config.cities,
        query = config.query,
        ageGroup = config.ageGroup,
    )
    if (res.isSuccess) {
        model.metrica().velsaVikServiceActivated(
            VelsaVikViewModel.PriceSection.City,
            config.regionId ?: 0,
            config.countryId(),
            config.ageGroup,
        )
        // The prices effect goes out before the city fetch, so the prices show even if that fetch
        // fails.
        model.sendEffect(
            VelsaVikViewModel.VelsaVikEffect.ShowPricesEffect(
                section = VelsaVikViewModel.PriceSection.City,
                option = PriceRequestHolder.of(option),
            )
        )
        val res = apiFetchInformationByCity(model.stateHolder)
        (res.exceptionOrNull() as? TaborErrorException)?.let {
            model.sendEffect(
                VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(
                    error = it.error,
                    completed = true,
                )
            )
        }
        model.loading(1)
        model.send(VelsaVikViewModel.Event.Loading(false))
        model.finish(VelsaVikViewModel.PriceSection.City)
        return
    }

    (res.exceptionOrNull() as? TaborErrorException)?.let {
        // Loading is cleared before the error is shown, and the error carries completed = false.
        model.send(VelsaVikViewModel.Event.Loading(false))
        model.sendEffect(
            VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(
                error = it.error,
                completed = false,
            )
        )
        return
    }
}
