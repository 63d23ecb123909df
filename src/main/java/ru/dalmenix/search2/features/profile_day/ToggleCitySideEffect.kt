/*
 * Flips whether the city is enabled. On success it reloads the city state, clears the loading flag
 * and reloads prices. On a TaborErrorException it clears the flag and emits a prices error effect,
 * but sets no city error state.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.TaborErrorException

internal suspend fun VelsaVikViewModel.toggleCitySideEffect(toggle: VelsaVikViewModel.CityToggle) {
    setState(VelsaVikViewModel.VelsaVikAction.CityLoading(true))
    // The request sends the inverse of the current value: a toggle with isEnabled true sends
    // false.
    val enabled = !toggle.isEnabled

    toggleCityEnabled(profileStateHolder, enabled)
        .onSuccess {
            reloadCityState(3)
            setState(VelsaVikViewModel.VelsaVikAction.CityLoading(false))
            loadPricesSideEffect()
        }
        .onFailure { throwable ->
            if (throwable is TaborErrorException) {
                setState(VelsaVikViewModel.VelsaVikAction.CityLoading(false))
                emitEffect(
                    VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(
                        error = throwable.error,
                        updating = false,
                    )
                )
            }
        }
}
