/*
 * Mirrors the connectivityState flow into SetConnectivity events; collectLatest cancels an
 * unfinished collector call when a newer value arrives.
 */
package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.flow.collectLatest

internal suspend fun VelsaVikViewModel.ObserveConnectivityCoroutine() {
    connectivityState.collectLatest { isOnline ->
        ObserveConnectivityCollectorCoroutine(isOnline)
    }
}

internal suspend fun VelsaVikViewModel.ObserveConnectivityCollectorCoroutine(isOnline: Boolean) {
    d(VelsaVikViewModel.Event.SetConnectivity(isOnline))
}
