/*
 * Loads the screen's initial data: it raises the loading flag, loads the data and prices, then
 * refreshes country and city state separately and picks the price section from both outcomes. Each
 * refresh reports its own TaborErrorException through its own error event.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.TaborErrorException

internal suspend fun VelsaVikViewModel.LoadInitialDataSideEffectCoroutine() {
    d(VelsaVikViewModel.Event.SetLoading(true))

    try {
        loadInitialData()
        fetchPrices()

        val stateHolder = profileStateHolder
        val start = run {
            val countryRefresh = stateHolder.refreshCountry()
            if (countryRefresh.isSuccess) {
                finishStep(3)
            } else {
                val error = countryRefresh.exceptionOrNull()
                if (error is TaborErrorException) {
                    d(VelsaVikViewModel.Event.ShowError(error.error))
                    f(VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(error.error, false))
                }
            }
            countryRefresh
        }

        // Runs even when the country refresh failed, because that failure comes back as a Result
        // value and is not thrown.
        val end = run {
            val cityRefresh = stateHolder.refreshCity()
            if (cityRefresh.isSuccess) {
                finishCityStep(3)
            } else {
                val error = cityRefresh.exceptionOrNull()
                if (error is TaborErrorException) {
                    d(VelsaVikViewModel.Event.ShowCityError(error.error))
                    f(VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(error.error, false))
                }
            }
            cityRefresh
        }

        // Both success flags reach priceSectionFor, so a partial failure still updates the state.
        val section = priceSectionFor(start.isSuccess, end.isSuccess)
        updateState(section)
    } finally {
        inProgress = false
        d(VelsaVikViewModel.Event.SetLoading(false))
    }
}
