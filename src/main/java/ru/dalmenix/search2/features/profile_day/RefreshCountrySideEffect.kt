/*
 * Refreshes the country section: raises the country loading flag, calls refreshCountry, and on
 * success reloads the country state before clearing the flag. On a TaborErrorException it clears
 * the flag and emits a prices error effect.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.TaborErrorException

internal suspend fun VelsaVikViewModel.refreshCountrySideEffect() {
    setState(VelsaVikViewModel.VelsaVikAction.CountryLoading(true))
    refreshCountry(profileStateHolder)
        .onSuccess {
            reloadCountryState(3)
            setState(VelsaVikViewModel.VelsaVikAction.CountryLoading(false))
        }
        .onFailure { throwable ->
            if (throwable is TaborErrorException) {
                setState(VelsaVikViewModel.VelsaVikAction.CountryLoading(false))
                // Only a Loaded country state is switched to an error, so any other state keeps
                // its current shape.
                if (velsaVikState.value.countryState is VelsaVikViewModel.CountryState.Loaded) {
                    setState(VelsaVikViewModel.VelsaVikAction.CountryError(throwable.error))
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
