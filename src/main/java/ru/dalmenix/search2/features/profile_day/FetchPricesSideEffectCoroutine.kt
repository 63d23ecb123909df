/*
 * Side-effect entry point that only delegates to fetchPrices.
 */
package ru.dalmenix.search2.features.profile_day

internal suspend fun VelsaVikViewModel.FetchPricesSideEffectCoroutine() {
    fetchPrices()
}
