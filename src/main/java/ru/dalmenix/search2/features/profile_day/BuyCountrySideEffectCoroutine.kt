/*
 * Runs a country purchase: it marks purchasing, saves the requested country parameters, records
 * the activation in metrics and emits ServiceActivatedEffect, then refreshes country data and
 * completes the purchase. A failed update returns early, before any metrics or effects.
 */
package ru.dalmenix.search2.features.profile_day

import ru.dalmenix.search2.TaborErrorException

@Suppress("CognitiveComplexMethod")
internal suspend fun VelsaVikViewModel.BuyCountrySideEffectCoroutine(request: PriceRequest, option: PriceOption) {
    d(VelsaVikViewModel.Event.SetPurchasing(true))

    val stateHolder = profileStateHolder
    val updateResult = stateHolder.updateCountryParams(
        request.days,
        request.country,
        request.text,
        request.ageGroup
    )
    if (!updateResult.isSuccess) {
        val error = updateResult.exceptionOrNull()
        // For a TaborErrorException, purchasing is set back to false and ShowPricesErrorEffect
        // carries the server error with false as its second argument.
        if (error is TaborErrorException) {
            d(VelsaVikViewModel.Event.SetPurchasing(false))
            f(VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(error.error, false))
        }
        return
    }

    // A missing groupId is reported to metrics as 0.
    val groupId = request.groupId ?: 0
    metricaRepository.velsaVikServiceActivated(
        VelsaVikViewModel.ServiceType.Country,
        groupId,
        request.days,
        request.ageGroup
    )
    f(
        VelsaVikViewModel.VelsaVikEffect.ServiceActivatedEffect(
            VelsaVikViewModel.ServiceType.Country,
            d10.a_2.b(option)
        )
    )

    // A failed refresh does not stop the purchase. A TaborErrorException only adds an error
    // effect, with true as its second argument, before step 1 is finished and the purchase
    // completes.
    val refreshResult = stateHolder.refreshCountry()
    val refreshError = refreshResult.exceptionOrNull()
    if (refreshError is TaborErrorException) {
        f(VelsaVikViewModel.VelsaVikEffect.ShowPricesErrorEffect(refreshError.error, true))
    }
    finishStep(1)
    d(VelsaVikViewModel.Event.SetPurchasing(false))
    completePurchase(VelsaVikViewModel.ServiceType.Country)
}
