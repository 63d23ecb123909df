/*
 * Refreshes the city section: raises the city loading flag, calls refreshCity, and on success
 * reloads the city state before clearing the flag. On a TaborErrorException it clears the flag and
 * emits a prices error effect.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.TaborErrorException

internal suspend fun VelsaVikViewModel.refreshCitySideEffect() {
    setState(VelsaVikViewModel.VelsaVikAction.CityLoading(true))
    refreshCity(profileStateHolder)
        .onSuccess {
            reloadCityState(3)
            setState(VelsaVikViewModel.VelsaVikAction.CityLoading(false))
        }
        .onFailure { throwable ->
            if (throwable is TaborErrorException) {
                setState(VelsaVikViewModel.VelsaVikAction.CityLoading(false))
                // Only a Loaded city state is switched to an error, so any other state keeps its
                // current shape.
                if (velsaVikState.value.cityState is VelsaVikViewModel.CityState.Loaded) {
                    setState(VelsaVikViewModel.VelsaVikAction.CityError(throwable.error))
                }
                emitEffect(
                    VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(
                        error = throwable.error,
                        updating = false,
                    )
                )
            }
        }
}
